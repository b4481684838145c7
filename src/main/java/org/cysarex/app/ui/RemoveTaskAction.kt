/*
 * Click callback that records its task in the shared removing state.
 */
package org.cysarex.app.ui

import androidx.compose.runtime.MutableState
import org.cysarex.app.data.Task

/** Action that marks [task] as the one being removed. */
internal class RemoveTaskAction(
    private val task: Task,
    private val removing: MutableState<Task?>,
) : () -> Unit {
    /**
     * Writing the MutableState notifies its Compose readers.
     */
    override fun invoke() { removing.value = task }
}
