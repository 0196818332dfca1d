/*
 * Shared layout constants for the wallet's Compose screens.
 */
package com.dravirix.moa.walletui.ui.common

import androidx.compose.ui.unit.dp

object UIConstants {
    /** Height of the host's bottom navigation bar, which the wallet's lists scroll clear of. */
    val NAVIGATION_BAR_HEIGHT = 56.dp
}
