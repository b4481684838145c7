package org.cysarex.app.data

import androidx.compose.ui.graphics.Color

/** A list is data (emoji + name + palette index). `color` indexes
 *  [ListColors], wrapping around the palette. */
data class TaskList(val id: Long, val emoji: String, val name: String, val color: Int) {
    /**
     * The modulo keeps the index in range: colour 9 with eight colours gives ListColors[1].
     */
    val col: Color get() = ListColors[color % ListColors.size]
}
