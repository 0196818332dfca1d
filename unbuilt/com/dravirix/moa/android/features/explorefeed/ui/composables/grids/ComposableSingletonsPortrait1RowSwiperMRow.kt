package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

// Preview content for Portrait1RowSwiperMRow with no-op click handlers.
object `ComposableSingletons$Portrait1RowSwiperMRowKt` {

    /**
     * First dummy item set in the LIGHT variant. All handlers are no-ops, so taps in the preview
     * do nothing.
     */
    internal val `lambda$-663537412`: @Composable () -> Unit = {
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
     * Gives the first preview the theme's primary page background. LocalColors is read during
     * composition, so this must run under the theme provider.
     */
    internal val `lambda$938007223`: @Composable () -> Unit = {
        Surface(
            color = LocalColors.current.page.background.primary,
            content = `lambda$-663537412`,
        )
    }

    /**
     * Second dummy item set with no Surface, so the background comes from whatever hosts it.
     */
    internal val `lambda$-893353494`: @Composable () -> Unit = {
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
     * Same arguments as the previous lambda.
     */
    internal val `lambda$-1967623344`: @Composable () -> Unit = {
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
