package com.dravirix.moa.android.core.ui.composables.button.styles

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Button heights of the design system. */
enum class ButtonSize(val height: Dp) { MEDIUM(48.dp) }
