/*
 * Renders SwimGroupLight in several layouts using dummy states from
 * ExploreFeedPreviewDataProvider, with no-op callbacks, for previews. Each lambda is a @Composable
 * () -> Unit value and can be invoked from any composable scope. Apart from the cases noted below,
 * all of them pass the same headline, subline, isFocused = true and empty callbacks, so the state
 * argument is the one that differs. The three-argument emit callbacks ignore every parameter.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.light

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

/**
 * Identical to portrait1RowSwiperS except for the state provider, so visual differences between
 * the two come only from the dummy state.
 */
internal val portrait1RowSwiperM: @Composable () -> Unit = {
    SwimGroupLight(
        headline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        subline = "Lorem Ipsum Dolor Sit Amet.",
        state = ExploreFeedPreviewDataProvider.provideDummySwimLaneLightPortrait1RowSwiperM(),
        onClick = {},
        isFocused = true,
        onRefreshErrorClick = {},
        emitToExploreFeedFavorites = { _, _, _ -> },
        emitToExploreFeedContent = { _, _, _ -> },
        playlistViewModelActions = {},
        onEvent = {},
    )
}

/**
 * Takes its state from provideDummySwimLaneLightPortrait1RowSwiperS. Keep its other arguments in
 * step with portrait1RowSwiperM so the pair stays comparable.
 */
internal val portrait1RowSwiperS: @Composable () -> Unit = {
    SwimGroupLight(
        headline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        subline = "Lorem Ipsum Dolor Sit Amet.",
        state = ExploreFeedPreviewDataProvider.provideDummySwimLaneLightPortrait1RowSwiperS(),
        onClick = {},
        isFocused = true,
        onRefreshErrorClick = {},
        emitToExploreFeedFavorites = { _, _, _ -> },
        emitToExploreFeedContent = { _, _, _ -> },
        playlistViewModelActions = {},
        onEvent = {},
    )
}

/**
 * The state comes from the portrait two-row bookmark provider, while the fixed arguments match the
 * other previews.
 */
internal val portrait2RowsBookmark: @Composable () -> Unit = {
    SwimGroupLight(
        headline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        subline = "Lorem Ipsum Dolor Sit Amet.",
        state = ExploreFeedPreviewDataProvider.provideDummySwimLaneLightPortrait2RowsBookmark(),
        onClick = {},
        isFocused = true,
        onRefreshErrorClick = {},
        emitToExploreFeedFavorites = { _, _, _ -> },
        emitToExploreFeedContent = { _, _, _ -> },
        playlistViewModelActions = {},
        onEvent = {},
    )
}

// onRefreshErrorClick is left at its default here
internal val landscape2RowsBookmark: @Composable () -> Unit = {
    SwimGroupLight(
        headline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        subline = "Lorem Ipsum Dolor Sit Amet.",
        state = ExploreFeedPreviewDataProvider.provideDummySwimLaneLightLandscape2RowsBookmark(),
        onClick = {},
        isFocused = true,
        emitToExploreFeedFavorites = { _, _, _ -> },
        emitToExploreFeedContent = { _, _, _ -> },
        playlistViewModelActions = {},
        onEvent = {},
    )
}

/**
 * Uses the same dummy state as landscape2RowsBookmark but passes onRefreshErrorClick explicitly.
 * The two previews differ only in that argument.
 */
internal val landscape2RowsBookmarkAlt: @Composable () -> Unit = {
    SwimGroupLight(
        headline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        subline = "Lorem Ipsum Dolor Sit Amet.",
        state = ExploreFeedPreviewDataProvider.provideDummySwimLaneLightLandscape2RowsBookmark(),
        onClick = {},
        isFocused = true,
        onRefreshErrorClick = {},
        emitToExploreFeedFavorites = { _, _, _ -> },
        emitToExploreFeedContent = { _, _, _ -> },
        playlistViewModelActions = {},
        onEvent = {},
    )
}

/**
 * Supplies the landscape three-row dummy state. The focus flag and callbacks are unchanged from
 * the other previews.
 */
internal val landscape3Rows: @Composable () -> Unit = {
    SwimGroupLight(
        headline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        subline = "Lorem Ipsum Dolor Sit Amet.",
        state = ExploreFeedPreviewDataProvider.provideDummySwimLaneLightLandscape3Rows(),
        onClick = {},
        isFocused = true,
        onRefreshErrorClick = {},
        emitToExploreFeedFavorites = { _, _, _ -> },
        emitToExploreFeedContent = { _, _, _ -> },
        playlistViewModelActions = {},
        onEvent = {},
    )
}

/**
 * The only preview that passes empty headline and subline strings, paired with the campaign in-app
 * banner dummy state.
 */
internal val campaignInAppBanner: @Composable () -> Unit = {
    SwimGroupLight(
        headline = "",
        subline = "",
        state = ExploreFeedPreviewDataProvider.provideDummySwimLaneLightCampaignInAppBanner(),
        onClick = {},
        isFocused = true,
        onRefreshErrorClick = {},
        emitToExploreFeedFavorites = { _, _, _ -> },
        emitToExploreFeedContent = { _, _, _ -> },
        playlistViewModelActions = {},
        onEvent = {},
    )
}
