package org.cysarex.app.data

import androidx.compose.ui.graphics.Color

/**
 * Both virtual ids are negative, so they never clash with stored list ids, which are small
 * positive numbers or creation times in milliseconds.
 */
const val ALL_ID = -2L
const val NOW_ID = -1L

/**
 * Each list stores a compact palette INDEX into these colours.
 */
val ListColors = listOf(
    Color(0xFF7A1F2B), Color(0xFF2F7D4F), Color(0xFFC9822B), Color(0xFFB0432C),
    Color(0xFF4F7596), Color(0xFF6B5A57), Color(0xFF8A5A9E), Color(0xFF3E7C7A),
)

/** Emoji choices for lists. */
val Emojis = listOf(
    "🏠", "🌱", "👨‍👩‍👧", "❤️", "🚗", "💰",
    "🛒", "💼", "📚", "🐶", "🧹", "✈️",
    "🎁", "🏋️", "🎨", "🔧", "🍳", "🎓",
    "⭐", "🧘",
)

/**
 * Ids 1, 2, 4 and 6 are fixed. These lists are returned until the first list change writes the
 * "lists" key.
 */
val DefaultLists = listOf(
    // `color` is the index into ListColors.
    TaskList(1, "🏠", "Home", 0),
    TaskList(2, "🌱", "Garden", 1),
    TaskList(4, "❤️", "Health", 4),
    TaskList(6, "💰", "Money", 2)
)

/** Virtual list for NOW_ID. */
val NowList = TaskList(NOW_ID, "⚡", "NOW", 3)

/** Virtual list for ALL_ID. */
val AllList = TaskList(ALL_ID, "📋", "All", 5)
