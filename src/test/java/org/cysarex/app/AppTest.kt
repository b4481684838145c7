/*
 * Drives MainActivity under Robolectric the way a user would, finding controls by their visible
 * text or content description, then checks both the screen and what the Store holds. Tests either
 * start from the built-in lists or seed tasks straight into the store before navigating. A new
 * Store is built over the activity on every read, so assertions compare against stored data rather
 * than anything the test kept. keepData also reads the shared preferences directly to check the
 * stored JSON and how it reloads after the activity is recreated.
 */
package org.cysarex.app

import android.content.Context
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso
import org.cysarex.app.data.NOW_ID
import org.cysarex.app.data.Store
import org.cysarex.app.ui.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's jobs (shared/JOBS.md), each driven through MainActivity as a user does. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Launches MainActivity before each test; keepData also uses its activityRule to recreate the
     * activity.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every use constructs a fresh Store; nothing read from it is cached between
     * steps.
     */
    private val store get() = Store(rule.activity)

    /**
     * Each text must match exactly one node, because onNodeWithText fails when several nodes
     * match.
     */
    private fun shown(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertIsDisplayed() }
    private fun gone(text: String) = rule.onNodeWithText(text).assertDoesNotExist()
    private fun click(text: String) = rule.onNodeWithText(text).performClick()
    private fun tap(description: String) = rule.onNodeWithContentDescription(description).performClick()
    /**
     * Targets the one node that accepts text input, so it only works while exactly one text field
     * is on screen.
     */
    private fun type(text: String) = rule.onNode(hasSetTextAction()).performTextInput(text)
    /**
     * Waiting for idle lets pending Compose work settle first; pressBackUnconditionally does not
     * throw when back closes the activity, which goBack relies on.
     */
    private fun systemBack() { rule.waitForIdle(); Espresso.pressBackUnconditionally() }
    /**
     * Each task as (title, list id), in the store's order.
     */
    private fun titles() = store.tasks().map { it.title to it.list }

    /** Seeds tasks through the store, each with its own id (ids are creation times). */
    private fun seed(vararg tasks: Pair<String, Long>) = tasks.forEach { Thread.sleep(2); store.add(it.first, it.second) }

    @Test fun startShowsHome() {
        shown("Tasks", "All clear", "All", "NOW", "Home", "Garden", "Health", "Money")
        rule.onNodeWithContentDescription("Settings").assertIsDisplayed()
        rule.onNodeWithContentDescription("Add a task").assertIsDisplayed()
    }

    /**
     * An empty title leaves the dialog open and stores nothing, 90 characters are stored as the
     * first 80, surrounding spaces are trimmed, and Cancel discards what was typed.
     */
    @Test fun addTaskFromHome() {
        tap("Add a task")
        shown("Like: Water the plants")
        click("Add")
        shown("Add a task")
        assertEquals(emptyList<Any>(), titles())
        type("a".repeat(90))
        click("Add")
        gone("Add a task")
        tap("Add a task")
        type("  Buy milk  ")
        click("⚡ NOW")
        click("Add")
        // The first task was added from home with no list picked and landed in list 1; the second
        // went to NOW because its chip was chosen.
        assertEquals(listOf("a".repeat(80) to 1L, "Buy milk" to NOW_ID), titles())
        shown("2 to do")
        tap("Add a task")
        type("Nothing")
        click("Cancel")
        assertEquals(2, titles().size)
    }

    /**
     * The All list prefixes each title with its list's emoji (Garden is 2, Money is 6), a single
     * list shows bare titles, and empty NOW has its own hint.
     */
    @Test fun openList() {
        seed("Water roses" to 2L, "Pay rent" to 6L)
        click("All")
        shown("📋 All", "🌱  Water roses", "💰  Pay rent")
        rule.onNodeWithContentDescription("Back").assertIsDisplayed()
        rule.onNodeWithContentDescription("Add a task").assertIsDisplayed()
        tap("Back")
        click("NOW")
        shown("⚡ NOW", "Put the urgent things here. Tap + to add one.")
        tap("Back")
        click("Garden")
        shown("🌱 Garden", "Water roses")
        gone("Pay rent")
        tap("Back")
        click("Health")
        shown("Nothing here yet. Tap + to add a task.")
    }

    /**
     * Inside a list, the dialog names that list and offers no NOW chip; from All, a category chip
     * picks the target list.
     */
    @Test fun addTaskInsideList() {
        click("Garden")
        tap("Add a task")
        shown("Add to Garden")
        gone("⚡ NOW")
        type("Rake leaves")
        click("Add")
        shown("Rake leaves")
        tap("Back")
        click("All")
        tap("Add a task")
        shown("Add a task")
        click("💰 Money")
        type("Pay rent")
        click("Add")
        assertEquals(listOf("Rake leaves" to 2L, "Pay rent" to 6L), titles())
    }

    /**
     * A done task moves under a "Done" header with a check mark and stops counting toward the home
     * tile and the "to do" total.
     */
    @Test fun markDoneAndNotDone() {
        seed("Call mom" to 1L)
        click("Home")
        tap("Mark done")
        shown("Done", "✓")
        assertTrue(store.tasks().single().done)
        tap("Back")
        shown("All clear")
        // The Home tile's merged node also carries its open-task count.
        rule.onNode(hasText("Home")).assert(hasText("0"))
        click("Home")
        tap("Mark not done")
        gone("Done")
        tap("Back")
        shown("1 to do")
        rule.onNode(hasText("Home")).assert(hasText("1"))
    }

    @Test fun removeTask() {
        seed("Call mom" to 1L)
        click("Home")
        click("Call mom")
        shown("Remove this task?")
        // The confirmation dialog repeats the title, so two nodes show it.
        rule.onAllNodesWithText("Call mom").assertCountEquals(2)
        click("Keep")
        assertEquals(1, titles().size)
        click("Call mom")
        click("Remove")
        gone("Call mom")
        assertEquals(emptyList<Any>(), titles())
    }

    /**
     * Sweep and Mow are done and Dust is open. Clearing inside Home removes only Sweep, and
     * clearing from All then removes Mow in Garden.
     */
    @Test fun clearDoneTasks() {
        seed("Sweep" to 1L, "Dust" to 1L, "Mow" to 2L)
        store.tasks().filter { it.title != "Dust" }.forEach { store.toggle(it) }
        click("Home")
        click("Clear done tasks")
        gone("Sweep")
        assertEquals(listOf("Dust" to 1L, "Mow" to 2L), titles())
        tap("Back")
        click("All")
        click("Clear done tasks")
        assertEquals(listOf("Dust" to 1L), titles())
    }

    /**
     * System back from a list or from Settings returns home, and back from home finishes the
     * activity.
     */
    @Test fun goBack() {
        click("Home")
        systemBack()
        shown("Tasks")
        tap("Settings")
        tap("Back")
        shown("Tasks")
        tap("Settings")
        systemBack()
        shown("Tasks")
        systemBack()
        assertTrue(rule.activity.isFinishing)
    }

    /**
     * Only the editable categories are listed; NOW and All appear just in the note, which needs a
     * scroll to come into view.
     */
    @Test fun settingsShowsCategories() {
        tap("Settings")
        shown("Settings", "🏠  Home", "🌱  Garden", "❤️  Health", "💰  Money", "+ Add a category")
        rule.onNodeWithText("All and NOW are always on page 1. NOW is for urgent tasks; All shows everything still to do.")
            .performScrollTo().assertIsDisplayed()
        gone("⚡  NOW")
        gone("📋  All")
    }

    @Test fun addCategory() {
        tap("Settings")
        click("+ Add a category")
        shown("New category", "Like: School")
        click("Add")
        // Adding with an empty name writes nothing at all to the "tasks" preferences.
        assertTrue(rule.activity.getSharedPreferences("tasks", Context.MODE_PRIVATE).all.isEmpty())
        type(" School trips and outings too")
        click("📚")
        click("Add")
        val added = store.lists().last()
        // The name is trimmed and then cut to 23 characters, so 28 characters become "School trips
        // and outing", and the new category takes palette index 5.
        assertEquals(listOf("📚", "School trips and outing", 5), listOf(added.emoji, added.name, added.color))
        shown("📚  School trips and outing")
        tap("Back")
        shown("School trips and outing")
        tap("Add a task")
        shown("📚 School trips and outing")
    }

    /**
     * Renaming keeps the list's id, so its task stays reachable under the new name.
     */
    @Test fun editCategory() {
        seed("Water roses" to 2L)
        tap("Settings")
        click("🌱  Garden")
        shown("Edit category")
        // The field opens holding the current name, so it is cleared before typing.
        rule.onNode(hasSetTextAction()).assert(hasText("Garden")).performTextClearance()
        type("Yard")
        click("Save")
        shown("🌱  Yard")
        assertEquals("Yard", store.listFor(2)?.name)
        tap("Back")
        click("Yard")
        shown("Water roses")
    }

    @Test fun deleteCategory() {
        seed("Water roses" to 2L, "Sweep" to 1L)
        tap("Settings")
        click("🌱  Garden")
        click("Delete this category")
        shown("Delete Garden?", "Its tasks will be deleted too, and this can't be undone.")
        click("Keep")
        assertEquals(2, titles().size)
        click("Delete this category")
        click("Delete")
        gone("🌱  Garden")
        // The remaining ids are not renumbered, and Garden's task is deleted along with it.
        assertEquals(listOf(1L, 4L, 6L), store.lists().map { it.id })
        assertEquals(listOf("Sweep" to 1L), titles())
    }

    @Test fun keepData() {
        tap("Add a task")
        type("Buy milk")
        click("Add")
        store.addList("📚", "School")
        val prefs = rule.activity.getSharedPreferences("tasks", Context.MODE_PRIVATE)
        // Tasks are stored as a JSON array under "tasks", with the title in "t"; lists are stored
        // under "lists", with the name in "n".
        val stored = JSONArray(prefs.getString("tasks", null))
        assertEquals("Buy milk", stored.getJSONObject(0).getString("t"))
        // Index 4 is the fifth list, the one added after the four built-in ones.
        assertEquals("School", JSONArray(prefs.getString("lists", null)).getJSONObject(4).getString("n"))
        // commit writes synchronously, so the entry with only a title is stored before the
        // activity is recreated.
        prefs.edit().putString("tasks", stored.put(JSONObject().put("t", "malformed")).toString()).commit()
        rule.activityRule.scenario.recreate()
        // After reloading, only the valid task is counted, and the added list is still there.
        shown("1 to do", "School")
    }
}
