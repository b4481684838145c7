package org.cysarex.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Bold 18, larger than the size 15 hints and notes.
 */
private val RemoveTaskTitle: @Composable () -> Unit = @Composable {
    T("Remove this task?", 18, FontWeight.Bold)
}
