/*
 * Holds prebuilt composable lambdas that draw Portrait1RowSwiperMRow with preview items, the LIGHT
 * variant and click and heart handlers that do nothing. firstDataSetPreview reuses
 * firstDataSetGrid as the content of a Surface, so that grid sits on the theme's primary page
 * background. The second-data-set lambdas call the row directly without that backdrop.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

// Preview content for Portrait1RowSwiperMRow with no-op click handlers.
object ComposableSingletonsPortrait1RowSwiperMRow {

    /**
     * Empty lambdas fill the required handlers, so taps in a preview change nothing.
     */
    internal val firstDataSetGrid: @Composable () -> Unit = {
        Portrait1RowSwiperMRow(
            eventItems = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
            onExperienceItemClick = { _, _ -> },
            onExperienceHeartButtonClicked = { _, _ -> },
            onMoreClicked = {},
            moreHeartClicked = {},
            variant = ExploreFeedSwimGroupLayoutType.LIGHT,
        )
    }

    /**
     * LocalColors.current is read inside the lambda, so the color comes from whichever theme
     * composes this preview.
     */
    internal val firstDataSetPreview: @Composable () -> Unit = {
        Surface(
            color = LocalColors.current.page.background.primary,
            content = firstDataSetGrid,
        )
    }

    internal val secondDataSetPreview: @Composable () -> Unit = {
        Portrait1RowSwiperMRow(
            eventItems = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
            onExperienceItemClick = { _, _ -> },
            onExperienceHeartButtonClicked = { _, _ -> },
            onMoreClicked = {},
            moreHeartClicked = {},
            variant = ExploreFeedSwimGroupLayoutType.LIGHT,
        )
    }

    /**
     * Same body as secondDataSetPreview, drawing the items from provideDummyItemsForGrid2.
     */
    internal val secondDataSetPreviewDuplicate: @Composable () -> Unit = {
        Portrait1RowSwiperMRow(
            eventItems = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
            onExperienceItemClick = { _, _ -> },
            onExperienceHeartButtonClicked = { _, _ -> },
            onMoreClicked = {},
            moreHeartClicked = {},
            variant = ExploreFeedSwimGroupLayoutType.LIGHT,
        )
    }
}
