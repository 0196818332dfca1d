/*
 * Maps the window width in dp to the share of it that content may fill, using the same 600 and 840
 * bounds as rememberDeviceType.
 */
package com.dravirix.moa.android.core.ui.windowsize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo

/** The share of the window's width that content may take: all of it on phones, less on tablets. */
@Composable
fun rememberMaxContentWidthFraction(): Float {
    val widthDp = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp().value }
    // Keyed on the width, so it recomputes when the window is resized; a 700dp window gives 0.8.
    return remember(widthDp) {
        when {
            widthDp < 600f -> 1f
            widthDp < 840f -> 0.8f
            else -> 0.6f
        }
    }
}
