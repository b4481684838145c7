/*
 * Builds the lazy-list header item for done tasks. Tapping Clear removes the list's done tasks
 * through the store, then calls changed.
 */
package org.cysarex.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.cysarex.app.data.Store
import org.cysarex.app.data.TaskList

/** "Done" header row with a "Clear" action that removes the list's done tasks. */
internal fun clearDoneItem(
    store: Store,
    list: TaskList,
    changed: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        Modifier.fillMaxWidth().padding(top = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the label the remaining row width, which pushes Clear to the row's end.
        T("Done", 14, FontWeight.Bold, C.Soft, Modifier.weight(1f))
        // The store update runs before changed. Because padding follows clickable, the tappable
        // area includes the 8dp padding.
        T(
            "Clear", 14, color = C.Soft,
            modifier = Modifier
                .clickable(role = Role.Button) { store.clearDone(list.id); changed() }
                .padding(8.dp),
        )
    }
}
