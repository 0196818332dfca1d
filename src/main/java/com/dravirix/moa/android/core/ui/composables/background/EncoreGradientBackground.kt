package com.dravirix.moa.android.core.ui.composables.background

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore

/** The Encore brand's background: a vertical gradient from the page to the container colour. */
fun Modifier.encoreGradientBackground(): Modifier = background(
    Brush.verticalGradient(listOf(dravirixEncore.page.background.primary, dravirixEncore.container.background.secondary)),
)
