/*
 * Holds ready-made composable lambdas that draw Landscape3RowsSwiperXSGrid with dummy items from
 * ExploreFeedPreviewDataProvider, no-op callbacks, both boolean flags false and the PETROLBLUE
 * layout type. Each is a val of a singleton object, so each lambda is created once and reused on
 * every read. Only firstDataSetPreview adds a Surface, and it reuses firstDataSetGrid as its
 * content rather than building a second grid.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

/**
 * The object and all its members are internal, so these lambdas are reachable only from the same
 * module.
 */
@Suppress("ktlint")
internal object ComposableSingletonsLandscape3RowsSwiperXSGrid {
    // Grid filled with the first set of dummy items and no-op callbacks
    internal val firstDataSetGrid: @Composable () -> Unit = {
        Landscape3RowsSwiperXSGrid(
            ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
            { _, _ -> },
            false,
            false,
            { _ -> },
            { _, _ -> },
            {},
            {},
            ExploreFeedSwimGroupLayoutType.PETROLBLUE
        )
    }

    // Wraps the grid above in a surface using the page background color
    internal val firstDataSetPreview: @Composable () -> Unit = {
        Surface(
            color = localColors.current.page.background.primary,
            content = firstDataSetGrid
        )
    }

    /**
     * Draws the second dummy set with no Surface, so no page background is set behind the grid.
     */
    internal val secondDataSetPreview: @Composable () -> Unit = {
        Landscape3RowsSwiperXSGrid(
            ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
            { _, _ -> },
            false,
            false,
            { _ -> },
            { _, _ -> },
            {},
            {},
            ExploreFeedSwimGroupLayoutType.PETROLBLUE
        )
    }

    /**
     * Makes the same call as secondDataSetPreview, so it draws the same grid through a separate
     * lambda instance.
     */
    internal val secondDataSetPreviewDuplicate: @Composable () -> Unit = {
        Landscape3RowsSwiperXSGrid(
            ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
            { _, _ -> },
            false,
            false,
            { _ -> },
            { _, _ -> },
            {},
            {},
            ExploreFeedSwimGroupLayoutType.PETROLBLUE
        )
    }
}
