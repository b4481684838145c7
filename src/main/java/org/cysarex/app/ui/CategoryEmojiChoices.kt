package org.cysarex.app.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import org.cysarex.app.data.emojis

/**
 * Selection compares strings by equality, so a value outside emojis leaves every chip unselected.
 */
@Composable
private fun FlowRowScope.CategoryEmojiChoices(emojiState: MutableState<String>) {
    emojis.forEach { emoji ->
        Choice(emoji, emoji == emojiState.value, { emojiState.value = emoji }, height = 44.dp, radius = 14.dp)
    }
}
