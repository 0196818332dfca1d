/*
 * Holds composable lambdas that render Portrait2RowsSwiperSGrid with dummy items from
 * ExploreFeedPreviewDataProvider and the LIGHT layout type, so the grid can be shown without real
 * feed data. The first grid lambda is reused as the content of a Surface, while the other two call
 * the grid directly with the second dummy data set.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

@Suppress("UnusedPrivateMember")
internal val portrait2RowsFirstDataSetGrid = @Composable {
    // Every click, favourite, save and my-events callback is empty, so interacting with this grid
    // changes no state.
    Portrait2RowsSwiperSGrid(
        data = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
        onCarouselItemClick = { _, _ -> },
        onEventClick = { _, _ -> },
        onEventFavouriteChanged = { _ -> },
        onEventSaved = {},
        onMyEventsButtonClicked = {},
        swimGroupLayoutType = ExploreFeedSwimGroupLayoutType.LIGHT
    )
}

@Suppress("UnusedPrivateMember")
internal val portrait2RowsFirstDataSetPreview = @Composable {
    // Paints the primary page background colour from LocalColors behind the first grid, a backdrop
    // the bare grid lambdas do not get.
    Surface(
        color = LocalColors.current.page.background.primary,
        content = portrait2RowsFirstDataSetGrid
    )
}

@Suppress("UnusedPrivateMember")
internal val portrait2RowsSecondDataSetPreview = @Composable {
    Portrait2RowsSwiperSGrid(
        data = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
        onCarouselItemClick = { _, _ -> },
        onEventClick = { _, _ -> },
        onEventFavouriteChanged = { _ -> },
        onEventSaved = {},
        onMyEventsButtonClicked = {},
        swimGroupLayoutType = ExploreFeedSwimGroupLayoutType.LIGHT
    )
}

@Suppress("UnusedPrivateMember")
internal val portrait2RowsSecondDataSetPreviewDuplicate = @Composable {
    // Takes the same arguments as the lambda above, so both render the second data set
    // identically.
    Portrait2RowsSwiperSGrid(
        data = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
        onCarouselItemClick = { _, _ -> },
        onEventClick = { _, _ -> },
        onEventFavouriteChanged = { _ -> },
        onEventSaved = {},
        onMyEventsButtonClicked = {},
        swimGroupLayoutType = ExploreFeedSwimGroupLayoutType.LIGHT
    )
}
