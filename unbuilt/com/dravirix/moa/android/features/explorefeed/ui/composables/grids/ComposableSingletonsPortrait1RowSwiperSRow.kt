/*
 * Provides composable lambdas that render Portrait1RowSwiperSRow in previews, using dummy item
 * lists from ExploreFeedPreviewDataProvider, the LIGHT swim group layout type and callbacks that
 * do nothing. The provideDummyItemsForGrid data set feeds firstDataSetGrid, and
 * firstDataSetPreview places that lambda as the content of a Surface coloured from localColors.
 * The provideDummyItemsForGrid2 data set feeds both secondDataSetPreview and
 * secondDataSetPreviewDuplicate, which build identical rows without a Surface. The lambdas do
 * nothing until a composition invokes them, and only firstDataSetPreview needs localColors to be
 * provided.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

/**
 * Preview content for [Portrait1RowSwiperSRow], wired with no-op callbacks.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPortrait1RowSwiperSRow {
    /**
     * The items call is not remembered, so it runs again on every composition of this lambda. Each
     * callback is wrapped in remember, so the same lambda instance comes back on recomposition and
     * the row is not handed new callback objects each time. The add-to-bag and favourite callbacks
     * take an Int and an item model and ignore both. The calendar and go-to-event callbacks take
     * no arguments. There is no Surface here, so the row is drawn over whatever background the
     * hosting preview supplies.
     */
    val secondDataSetPreview: @Composable (() -> Unit) =
        {
            val items =
                ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2()
            val layoutType = ExploreFeedSwimGroupLayoutType.LIGHT
            val onAddToBagClicked = remember { { _: Int, _: ExploreFeedExperienceItemUiModel -> } }
            val onFavouriteClicked = remember { { _: Int, _: ExploreFeedExperienceItemUiModel -> } }
            val onCalendarClicked = remember { { } }
            val onGoToEventClicked = remember { { } }
            Portrait1RowSwiperSRow(
                items = items,
                onAddToBagClicked = onAddToBagClicked,
                onFavouriteClicked = onFavouriteClicked,
                onCalendarClicked = onCalendarClicked,
                onGoToEventClicked = onGoToEventClicked,
                swimGroupLayoutType = layoutType,
            )
        }

    /**
     * Same wiring as secondDataSetPreview but fed provideDummyItemsForGrid, and shown unwrapped here;
     * firstDataSetPreview reuses it as Surface content.
     */
    val firstDataSetGrid: @Composable (() -> Unit) =
        {
            val items =
                ExploreFeedPreviewDataProvider.provideDummyItemsForGrid()
            val layoutType = ExploreFeedSwimGroupLayoutType.LIGHT
            val onAddToBagClicked = remember { { _: Int, _: ExploreFeedExperienceItemUiModel -> } }
            val onFavouriteClicked = remember { { _: Int, _: ExploreFeedExperienceItemUiModel -> } }
            val onCalendarClicked = remember { { } }
            val onGoToEventClicked = remember { { } }
            Portrait1RowSwiperSRow(
                items = items,
                onAddToBagClicked = onAddToBagClicked,
                onFavouriteClicked = onFavouriteClicked,
                onCalendarClicked = onCalendarClicked,
                onGoToEventClicked = onGoToEventClicked,
                swimGroupLayoutType = layoutType,
            )
        }

    /**
     * Wraps firstDataSetGrid in a Surface so the row is drawn over the theme's primary page
     * background instead of a transparent one; reads localColors.current, so it needs a
     * composition where that local is provided.
     */
    val firstDataSetPreview: @Composable (() -> Unit) =
        {
            Surface(
                color = localColors.current.page.background.primary,
                content = firstDataSetGrid,
            )
        }

    /**
     * Builds the same provideDummyItemsForGrid2 and LIGHT row as secondDataSetPreview.
     */
    val secondDataSetPreviewDuplicate: @Composable (() -> Unit) =
        {
            val items =
                ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2()
            val layoutType = ExploreFeedSwimGroupLayoutType.LIGHT
            val onAddToBagClicked = remember { { _: Int, _: ExploreFeedExperienceItemUiModel -> } }
            val onFavouriteClicked = remember { { _: Int, _: ExploreFeedExperienceItemUiModel -> } }
            val onCalendarClicked = remember { { } }
            val onGoToEventClicked = remember { { } }
            Portrait1RowSwiperSRow(
                items = items,
                onAddToBagClicked = onAddToBagClicked,
                onFavouriteClicked = onFavouriteClicked,
                onCalendarClicked = onCalendarClicked,
                onGoToEventClicked = onGoToEventClicked,
                swimGroupLayoutType = layoutType,
            )
        }
}
