/*
 * Zero-argument callback that passes the captured list's id to open.
 */
package org.cysarex.app.ui

import org.cysarex.app.data.TaskList

internal class OpenListAction(private val open: (Long) -> Unit, private val list: TaskList) : () -> Unit {
    override fun invoke() = open(list.id)
}
