package org.cysarex.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import org.cysarex.app.data.Store
import org.cysarex.app.data.Task
import org.cysarex.app.data.TaskList

/** Item content for the list screen's "tasks" items block. */
internal fun taskItemContent(
    items: List<Task>,
    list: TaskList,
    all: Boolean,
    emojiOf: Map<Long, String>,
    store: Store,
    changed: () -> Unit,
    removing: MutableState<Task?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val task = items[index]
    val emoji = if (all) emojiOf[task.list] ?: "•" else null
    TaskRow(
        t = task,
        color = list.col,
        emoji = emoji,
        check = remember(store, task, changed) { ToggleTaskAction(store, task, changed) },
        remove = remember(task) { RemoveTaskAction(task, removing) },
    )
}
