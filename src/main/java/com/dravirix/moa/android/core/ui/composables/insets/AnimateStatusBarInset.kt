/*
 * Computes the top padding that screen content keeps for the status bar. It animates between the
 * full inset and zero as connectivity changes, so content slides instead of jumping when the
 * offline banner appears or goes.
 */
package com.dravirix.moa.android.core.ui.composables.insets

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The top inset that content keeps clear of the status bar: the status bar's height while online, and 0 while
 * offline, where the offline banner of OfflineBannerScaffoldWrapper covers the status bar.
 */
@Composable
fun animateStatusBarInset(hasInternetConnection: Boolean): Dp {
    val statusBar = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    return animateDpAsState(if (hasInternetConnection) statusBar else 0.dp).value
}
