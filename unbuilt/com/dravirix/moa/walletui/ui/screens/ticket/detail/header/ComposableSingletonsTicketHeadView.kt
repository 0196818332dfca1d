/*
 * Keeps one loading-spinner lambda, scoped to AnimatedVisibilityScope, in a field, and
 * getLoadingSpinner returns that same instance so each caller reuses it to show
 * CircularProgressAnimated.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.dravirix.moa.walletui.ui.common.loading.CircularProgressAnimated

object ComposableSingletonsTicketHeadView {
    private val loadingSpinner: @Composable() AnimatedVisibilityScope.() -> Unit =
        @Composable {
            CircularProgressAnimated()
        }

    internal fun getLoadingSpinner(): @Composable() (
    AnimatedVisibilityScope.() -> Unit
    ) = loadingSpinner
}
