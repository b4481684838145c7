/*
 * Adapts the list screen's state into a LazyListScope builder, so the whole item block can be
 * passed wherever a (LazyListScope) -> Unit is expected.
 */
package org.cysarex.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import org.cysarex.app.data.Store
import org.cysarex.app.data.Task
import org.cysarex.app.data.TaskList

/** Content block for the list screen's lazy list. */
internal class ListScreenContent(
    private val tasks: List<Task>,
    private val doneTasks: List<Task>,
    private val list: TaskList,
    private val all: Boolean,
    private val emojiOf: Map<Long, String>,
    private val store: Store,
    private val changed: () -> Unit,
    private val removing: MutableState<Task?>,
) : (LazyListScope) -> Unit {
    /**
     * Forwards every captured value unchanged to listScreenItems, with the scope as the last
     * argument.
     */
    override fun invoke(scope: LazyListScope) = listScreenItems(
        tasks, doneTasks, list, all, emojiOf, store, changed, removing, scope,
    )
}

/** Open tasks, then, when there are done tasks, the "Done" header and the done tasks. */
internal fun listScreenItems(
    tasks: List<Task>,
    doneTasks: List<Task>,
    list: TaskList,
    all: Boolean,
    emojiOf: Map<Long, String>,
    store: Store,
    changed: () -> Unit,
    removing: MutableState<Task?>,
    scope: LazyListScope,
) {
    scope.items(tasks.size, itemContent = taskItemContent(tasks, list, all, emojiOf, store, changed, removing))
    if (doneTasks.isEmpty()) return
    scope.item(content = clearDoneItem(store, list, changed))
    scope.items(doneTasks.size, itemContent = taskItemContent(doneTasks, list, all, emojiOf, store, changed, removing))
}
