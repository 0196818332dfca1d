/*
 * Draws a round icon button whose look follows the hierarchy. PRIMARY paints a circle in the
 * primary content colour with the glyph in the inverted colour. TERTIARY leaves the circle
 * transparent and tints the glyph primary.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/** Primary buttons are filled, tertiary ones show the bare glyph. */
enum class EDSAppMonoIconButtonHierarchy { PRIMARY, TERTIARY }

@Composable
fun EDSAppMonoIconButton(
    hierarchy: EDSAppMonoIconButtonHierarchy,
    painter: Painter,
    onClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColors.current
    // Both the background and the tint read this flag, so the glyph colour always pairs with
    // whatever sits behind it.
    val filled = hierarchy == EDSAppMonoIconButtonHierarchy.PRIMARY
    IconButton(
        onClick = onClick,
        modifier = modifier.background(if (filled) colors.content.primary else Color.Transparent, CircleShape),
    ) {
        Icon(painter, contentDescription, tint = if (filled) colors.content.inverted else colors.content.primary)
    }
}
