package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.runtime.Composable

/**
 * Every preview sets highlighted explicitly. The first three share one long title and differ only
 * by compact. The last uses a short title with highlighted = true.
 */
object `ComposableSingletons$EDSAppCardXSKt` {

    /**
     * Preview content for [EDSAppCardXS] in its compact form.
     */
    internal val `lambda$_490308478`: @Composable () -> Unit = {
        EDSAppCardXS(
            title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {},
            onDetailsClick = {},
            highlighted = false,
            compact = true,
        )
    }

    /**
     * Preview content for [EDSAppCardXS].
     */
    internal val `lambda$589189275`: @Composable () -> Unit = {
        EDSAppCardXS(
            title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {},
            onDetailsClick = {},
            highlighted = false,
        )
    }

    /**
     * Preview content for [EDSAppCardXS].
     */
    internal val `lambda$1940309939`: @Composable () -> Unit = {
        EDSAppCardXS(
            title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {},
            onDetailsClick = {},
            highlighted = false,
        )
    }

    /**
     * Preview content for a highlighted [EDSAppCardXS].
     */
    internal val `lambda$_1596254405`: @Composable () -> Unit = {
        EDSAppCardXS(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {},
            onDetailsClick = {},
            highlighted = true,
        )
    }
}
