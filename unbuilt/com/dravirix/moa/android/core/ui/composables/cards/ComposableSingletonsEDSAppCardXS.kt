/*
 * Defines four preview lambdas for EDSAppCardXS that differ in the highlighted and compact flags
 * and in title length. The first three use a long title, which shows how the card lays out text
 * that may not fit. highlightedCardPreview uses a short title with highlighted set to true. Only
 * compactCardPreview passes compact; the others leave it at its default.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.runtime.Composable

/**
 * cardPreview and cardPreviewDuplicate pass identical arguments. All four share the date, location
 * and no-op handlers, so a change to EDSAppCardXS's required parameters has to be applied to each
 * lambda.
 */
object ComposableSingletonsEDSAppCardXS {

    /**
     * Preview content for [EDSAppCardXS] in its compact form.
     */
    internal val compactCardPreview: @Composable () -> Unit = {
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
    internal val cardPreview: @Composable () -> Unit = {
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
    internal val cardPreviewDuplicate: @Composable () -> Unit = {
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
    internal val highlightedCardPreview: @Composable () -> Unit = {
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
