/*
 * Draws a full-width horizontal rule whose thickness and colour come from theme tokens for the
 * chosen style.
 */
package com.dravirix.moa.android.core.ui.composables.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/** Divider weights: the emphasized one is thicker and darker. */
enum class EDSDividerStyle { DEFAULT, EMPHASIZED }

@Composable
fun EDSAppDivider(modifier: Modifier = Modifier, style: EDSDividerStyle = EDSDividerStyle.DEFAULT) {
    val colors = LocalColors.current
    val border = LocalDimens.current.container.border
    // DEFAULT uses the xs border width in the tertiary border colour. EMPHASIZED switches both
    // together, to the sm width and the secondary content colour.
    HorizontalDivider(
        modifier = modifier,
        thickness = if (style == EDSDividerStyle.EMPHASIZED) border.sm else border.xs,
        color = if (style == EDSDividerStyle.EMPHASIZED) colors.content.secondary else colors.container.border.tertiary,
    )
}
