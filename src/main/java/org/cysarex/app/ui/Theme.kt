/*
 * Supplies the app's Compose styling: a Lexend font family, a Material 3 theme that applies it
 * with a light color scheme, and small widgets for text, pill buttons, choice tiles, a back button
 * and a card row. AppTheme wraps content so Material components pick up its colors and typography.
 * T and the widgets build their own text style and take colors from C directly, so their look does
 * not depend on the theme's typography.
 */
package org.cysarex.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.cysarex.app.R

/**
 * Each weight maps to one bundled font resource; a weight not listed, such as SemiBold, is
 * resolved by Compose to the nearest of these three.
 */
val Lexend = FontFamily(
    Font(R.font.lexend_regular, FontWeight.Normal),
    Font(R.font.lexend_medium, FontWeight.Medium),
    Font(R.font.lexend_bold, FontWeight.Bold),
)

/**
 * copy keeps the base style's size, weight and line height and swaps only the font family.
 */
private fun withLexend(style: TextStyle) = style.copy(fontFamily = Lexend)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // The default Material 3 typography supplies the sizes; only the eight slots below get Lexend,
    // so others such as displayLarge, titleSmall or labelSmall keep the default family.
    val base = Typography()
    val typography = Typography(
        headlineMedium = withLexend(base.headlineMedium),
        headlineSmall = withLexend(base.headlineSmall),
        titleLarge = withLexend(base.titleLarge),
        titleMedium = withLexend(base.titleMedium),
        bodyLarge = withLexend(base.bodyLarge),
        bodyMedium = withLexend(base.bodyMedium),
        bodySmall = withLexend(base.bodySmall),
        labelLarge = withLexend(base.labelLarge),
    )
    // Only four color roles are set; every other role, such as onPrimary or secondary, keeps the
    // lightColorScheme default.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = C.Maroon,
            background = C.Cream,
            surface = C.Card,
            onSurface = C.Ink,
        ),
        typography = typography,
        content = content,
    )
}

/**
 * Line height scales with size: the default 16 at 1.35 gives 21.6sp. A null align leaves Text's
 * own default alignment.
 */
@Composable
fun T(
    text: String,
    size: Int = 16,
    weight: FontWeight = FontWeight.Normal,
    color: Color = C.Ink,
    modifier: Modifier = Modifier,
    align: TextAlign? = null,
    lineHeightScale: Float = 1.35f,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = align,
        style = TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = Lexend, lineHeight = (size * lineHeightScale).sp),
    )
}

@Composable
fun Pill(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean = true, height: Dp = 56.dp, inverted: Boolean = false) {
    val bg = when { selected && inverted -> C.Cream; selected -> C.Maroon; else -> Color.Transparent }
    // Unselected inverted text uses Cream with no fill, while selected inverted flips to a Cream
    // fill with Night text.
    val fg = when { selected && inverted -> C.Night; selected -> Color.White; inverted -> C.Cream; else -> C.Ink }
    val border = if (inverted) C.NightLine else C.Line
    Box(
        modifier
            .heightIn(min = height)
            .clip(RoundedCornerShape(50))
            .background(if (selected || inverted) bg else C.Card)
            .then(if (!selected) Modifier.border(1.dp, border, RoundedCornerShape(50)) else Modifier)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Bold marks the selected state in addition to the fill color.
        T(text, 16, if (selected) FontWeight.Bold else FontWeight.Normal, fg, align = TextAlign.Center)
    }
}

@Composable
fun Choice(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, height: Dp = 48.dp, radius: Dp = 16.dp) {
    // Unlike Pill, the 2dp border is drawn in both states; when selected it matches the Maroon
    // fill.
    val shape = RoundedCornerShape(radius)
    Box(
        modifier
            .heightIn(min = height)
            .clip(shape)
            .background(if (selected) C.Maroon else C.Card)
            .border(BorderStroke(2.dp, if (selected) C.Maroon else C.Line), shape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        T(text, 15, FontWeight.Medium, if (selected) Color.White else C.Ink, align = TextAlign.Center)
    }
}

@Composable
fun BackButton(onClick: () -> Unit, dark: Boolean = false) {
    // The semantics label gives screen readers a name, since the only content is a drawn shape.
    Box(
        Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(if (dark) C.Night3 else C.Chip)
            .clickable(role = Role.Button, onClick = onClick)
            .semantics { contentDescription = "Back" },
        contentAlignment = Alignment.Center,
    ) {
        val color = if (dark) C.Cream else C.Maroon
        // Left-pointing chevron
        Canvas(Modifier.size(22.dp)) {
            // On the 22dp canvas the points fall at about (13.6, 5.5), (8.1, 11) and (13.6, 16.5)
            // dp.
            val p = Path().apply {
                moveTo(size.width * 0.62f, size.height * 0.25f)
                lineTo(size.width * 0.37f, size.height * 0.5f)
                lineTo(size.width * 0.62f, size.height * 0.75f)
            }
            // The 2dp stroke is converted to pixels with the current density; round caps soften
            // the ends.
            drawPath(p, color, style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round))
        }
    }
}

@Composable
fun Card(modifier: Modifier = Modifier, color: Color = C.Card, content: @Composable RowScope.() -> Unit) {
    val shape = RoundedCornerShape(20.dp)
    // Children are laid out in a row, centered vertically, 12dp apart inside 16dp padding. The
    // border is added only for the default C.Card color; any other color gets none.
    Row(
        modifier
            .clip(shape)
            .background(color)
            .then(if (color == C.Card) Modifier.border(1.dp, C.Line, shape) else Modifier)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}
