/*
 * Shows one selectable chip per task list in a flow row; tapping a chip writes that list's id into
 * pick.
 */
package org.cysarex.app.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.unit.dp

import org.cysarex.app.data.TaskList

@Composable
internal fun FlowRowScope.AddDialogChoices(lists: List<TaskList>, pick: MutableLongState) {
    // A chip is shown selected only while pick equals its id, so lists sharing an id select
    // together.
    lists.forEach { list ->
        Choice("${list.emoji} ${list.name}", pick.longValue == list.id, { pick.longValue = list.id }, height = 40.dp, radius = 20.dp)
    }
}
