/*
 * Shows Material's indeterminate circular spinner in the theme's accent colour, sized by the
 * caller's modifier or by Material's default.
 */
package com.dravirix.moa.android.core.ui.composables.loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/** The design system's indeterminate loading spinner. */
@Composable
fun EDSAppLoadingCircleView(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = LocalColors.current.content.accent)
}
