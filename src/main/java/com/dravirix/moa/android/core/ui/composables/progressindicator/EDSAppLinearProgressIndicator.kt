/*
 * Draws a rounded linear progress bar in the accent colour over the tertiary border colour. When
 * animated, the value goes through animateFloatAsState, so changes glide.
 */
package com.dravirix.moa.android.core.ui.composables.progressindicator

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/** A determinate progress bar at [progress] (0 to 1), which eases to a new value when [animated]. */
@Composable
fun EDSAppLinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    animated: Boolean = true,
) {
    // The value is handed over as a lambda, which is what Material's progress parameter takes.
    // With animated false, a change from 0.2 to 0.8 appears at once.
    val shown = if (animated) animateFloatAsState(progress).value else progress
    val colors = LocalColors.current
    LinearProgressIndicator(
        progress = { shown },
        modifier = modifier,
        color = colors.content.accent,
        trackColor = colors.container.border.tertiary,
        strokeCap = StrokeCap.Round,
    )
}
