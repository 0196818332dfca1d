/*
 * Lets the host tell wallet screens which nav graph they run in.
 */
package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/** How the host shows the wallet: with [isDetailGraphActive] its screens run in the detail pane's nav graph. */
data class AppDisplayInformation(val isDetailGraphActive: Boolean = false)

/**
 * Without a provider, screens read the default and use the root graph.
 */
val LocalAppDisplayInformation = staticCompositionLocalOf { AppDisplayInformation() }
