/*
 * Holds stored composable lambdas that render the two-row landscape swiper grid with dummy preview
 * data and callbacks that do nothing. The first preview draws the light-layout grid inside a
 * Surface coloured with the page background read from LocalColors. The other two render the
 * petrol-blue layout from the second dummy data set directly, with no surrounding surface.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

@Suppress("ktlint")
object ComposableSingletonsLandscape2RowsSwiperXSGrid {
    /**
     * Uses the first dummy item set in the light layout; also serves as the content of
     * firstDataSetPreview.
     */
    internal val firstDataSetGrid: @Composable () -> Unit = { ->
        Landscape2RowsSwiperXSGrid(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
            onItemLike = { _, _ -> },
            onItemReminder = { _, _ -> },
            onItemClick = {},
            onLoadMoreClick = {},
            onVisibleItemsChanged = {},
            layoutType = ExploreFeedSwimGroupLayoutType.LIGHT
        )
    }

    // Wraps the light grid preview in a surface with the page background colour
    internal val firstDataSetPreview: @Composable () -> Unit = { ->
        val colors = LocalColors.current
        Surface(
            color = colors.page.background.primary,
            content = firstDataSetGrid
        )
    }

    /**
     * Draws the second dummy item set in the petrol-blue layout with no background surface.
     */
    internal val secondDataSetPreview: @Composable () -> Unit = { ->
        Landscape2RowsSwiperXSGrid(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
            onItemLike = { _, _ -> },
            onItemReminder = { _, _ -> },
            onItemClick = {},
            onLoadMoreClick = {},
            onVisibleItemsChanged = {},
            layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE
        )
    }

    /**
     * Passes exactly the same arguments as secondDataSetPreview, so it renders an identical grid.
     */
    internal val secondDataSetPreviewDuplicate: @Composable () -> Unit = { ->
        Landscape2RowsSwiperXSGrid(
            items = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
            onItemLike = { _, _ -> },
            onItemReminder = { _, _ -> },
            onItemClick = {},
            onLoadMoreClick = {},
            onVisibleItemsChanged = {},
            layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE
        )
    }
}
