/*
 * Holds three preview lambdas that each render EDSAppCardM with the same title, date and city and
 * a no-op click handler, so the three previews show the same card.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.runtime.Composable

/**
 * Each member is a composable lambda stored as a value, not a function, so a caller passes or
 * invokes it as content; none of them holds state.
 */
object ComposableSingletonsEDSAppCardM {

    /**
     * Preview content for [EDSAppCardM].
     */
    internal val previewContent: @Composable () -> Unit = {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = {},
        )
    }

    /**
     * Preview content for [EDSAppCardM].
     */
    internal val previewContentDravirixEncore: @Composable () -> Unit = {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = {},
        )
    }

    /**
     * Preview content for [EDSAppCardM].
     */
    internal val previewContentFnacEncore: @Composable () -> Unit = {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = {},
        )
    }
}
