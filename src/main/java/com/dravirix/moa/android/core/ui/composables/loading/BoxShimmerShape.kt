/*
 * Paints a box with a horizontal gradient whose light band keeps moving across it, giving the
 * shimmer of a loading placeholder. The shape bounds the painted background, so callers get
 * rounded lines or other outlines.
 */
package com.dravirix.moa.android.core.ui.composables.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/** A placeholder box with a light band sweeping across it while content loads. */
@Composable
fun BoxShimmerShape(modifier: Modifier = Modifier, shape: Shape = RectangleShape) {
    val base = LocalColors.current.container.background.secondary
    val band = LocalColors.current.container.border.tertiary
    // x runs from -400 to 1200 px in 1.2 s at constant speed and then restarts, so each cycle the
    // band enters from beyond the left edge.
    val x by rememberInfiniteTransition().animateFloat(
        initialValue = -400f,
        targetValue = 1200f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
    )
    // The band spans 400 px from x, going base, band, base, with the edge colours clamped beyond
    // that span. At x = 100, the lightest point sits at 300 px.
    val brush = Brush.linearGradient(listOf(base, band, base), Offset(x, 0f), Offset(x + 400f, 0f))
    Box(modifier.background(brush, shape))
}
