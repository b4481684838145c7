/*
 * Checks Store directly against the application context: built-in lists are served without being
 * written, the first edit stores the whole set, and a new list's palette index grows past the
 * palette while its colour wraps.
 */
package org.cysarex.app.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the stored lists that the app's tests don't reach. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = Store(context)

    @Test fun listsStayDefaultUntilTheFirstChange() {
        assertEquals(DefaultLists, store.lists())
        assertFalse(context.getSharedPreferences("tasks", Context.MODE_PRIVATE).contains("lists"))
        store.editList(DefaultLists[1].copy(name = "Yard"))
        assertEquals(listOf("Home", "Yard", "Health", "Money"), Store(context).lists().map { it.name })
    }

    /**
     * Index 8 maps back to the palette's first colour, so col wraps the index around the palette.
     */
    @Test fun paletteIndexGrowsAndWraps() {
        store.editList(DefaultLists[0].copy(color = 7))
        store.addList("📚", "School")
        val school = store.lists().last()
        assertEquals(8, school.color)
        assertEquals(ListColors[0], school.col)
    }
}
