/*
 * Provides preview lambdas for EDSAppCardS with and without an image URL. cardWithImage is reused
 * as the content of cardWithImagePreview, which places it on a Surface colored from the theme's
 * primary page background. The two therefore render the same card and differ only in that
 * backdrop.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors

/**
 * Preview content for [EDSAppCardS].
 */
object ComposableSingletonsEDSAppCardS {

    /**
     * cardWithImagePreview reads this property as its Surface content, so it must stay a
     * composable lambda taking no arguments.
     */
    internal val cardWithImage: @Composable () -> Unit = {
        EDSAppCardS(
            title = "Lorem ipsum dolor",
            imageUrl = "https://example.com/image.jpg",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {},
            onDetailsClick = {},
        )
    }

    // Shows the card with an image on the primary page background.
    internal val cardWithImagePreview: @Composable () -> Unit = {
        Surface(
            color = localColors.current.page.background.primary,
            content = cardWithImage,
        )
    }

    /**
     * Leaves out imageUrl, so the card falls back to that parameter's default, and no Surface
     * wraps it, so no page background color is set.
     */
    internal val cardWithoutImagePreview: @Composable () -> Unit = {
        EDSAppCardS(
            title = "Lorem ipsum dolor",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {},
            onDetailsClick = {},
        )
    }

    /**
     * Passes exactly the same arguments as cardWithoutImagePreview, so both render the same card.
     */
    internal val cardWithoutImagePreviewDuplicate: @Composable () -> Unit = {
        EDSAppCardS(
            title = "Lorem ipsum dolor",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {},
            onDetailsClick = {},
        )
    }
}
