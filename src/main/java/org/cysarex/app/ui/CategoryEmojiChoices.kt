package org.cysarex.app.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import org.cysarex.app.data.Emojis

/**
 * Selection compares strings by equality, so a value outside Emojis leaves every chip unselected.
 */
@Composable
internal fun FlowRowScope.CategoryEmojiChoices(emojiState: MutableState<String>) {
    Emojis.forEach { emoji ->
        Choice(emoji, emoji == emojiState.value, { emojiState.value = emoji }, height = 44.dp, radius = 14.dp)
    }
}
