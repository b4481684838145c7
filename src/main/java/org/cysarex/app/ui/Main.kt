package org.cysarex.app.ui

import androidx.compose.runtime.Composable

// Placeholder shown in the empty task field
private val TaskHint: @Composable () -> Unit = @Composable {
    T("Like: Water the plants", 15, color = C.Soft)
}

// Placeholder shown in the empty group field
private val GroupHint: @Composable () -> Unit = @Composable {
    T("Like: School", 15, color = C.Soft)
}

/**
 * Note for deleting a group: its tasks go too, permanently.
 */
private val DeleteGroupNote: @Composable () -> Unit = @Composable {
    T("Its tasks will be deleted too, and this can't be undone.", 15)
}
