/*
 * Click callback that toggles its task in the store, then calls changed.
 */
package org.cysarex.app.ui

import org.cysarex.app.data.Store
import org.cysarex.app.data.Task

/** Click action that toggles [task]. */
internal class ToggleTaskAction(
    private val store: Store,
    private val task: Task,
    private val changed: () -> Unit,
) : () -> Unit {
    /**
     * changed runs only after store.toggle returns.
     */
    override fun invoke() { store.toggle(task); changed() }
}
