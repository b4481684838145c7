package org.cysarex.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import org.cysarex.app.data.Store
import org.cysarex.app.data.Task
import org.cysarex.app.data.TaskList

// Row content for one entry of the task list's lazy column.
@Composable
internal fun LazyItemScope.ListItemContent(
    items: List<Task>,
    index: Int,
    list: TaskList,
    all: Boolean,
    emojiOf: Map<Long, String>,
    store: Store,
    changed: () -> Unit,
    removing: MutableState<Task?>
) {
    val task = items[index]
    // The list emoji is only shown when all lists are displayed together.
    val emoji = if (all) emojiOf[task.list] ?: "•" else null
    // Rebuilt only when store, task or changed differ, not on every recomposition.
    val toggleTask = remember(store, task, changed) {
        {
            // The store is toggled before changed() runs, so whatever changed() triggers sees the
            // updated task.
            store.toggle(task)
            changed()
        }
    }
    // Only marks the task in removing; nothing is deleted here.
    val removeTask = remember(task) {
        { removing.value = task }
    }
    TaskRow(task, list.col, emoji, toggleTask, removeTask)
}
