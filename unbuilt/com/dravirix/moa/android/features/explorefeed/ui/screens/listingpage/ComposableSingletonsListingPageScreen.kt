/*
 * Holds composable lambdas as singleton values: two draw a bookmark listing-card skeleton as
 * lazy-list item content, and the rest render the listing page's error and loading states with
 * sample titles. loadingPreview reuses loadingContent inside a themed Surface.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.explorefeed.ui.composables.shimmer.ListingCardXSBookmarkSkeleton

public object ComposableSingletonsListingPageScreen {
    internal val bookmarkSkeletonItem: @Composable LazyItemScope.() -> Unit =
        {
            ListingCardXSBookmarkSkeleton()
        }
    /**
     * The Int index is ignored, so every index draws the same skeleton.
     */
    internal val bookmarkSkeletonIndexedItem: @Composable LazyItemScope.(Int) -> Unit =
        {
            ListingCardXSBookmarkSkeleton()
        }
    /**
     * The trailing callback is an empty lambda, so it does nothing here.
     */
    internal val errorPreview: @Composable () -> Unit =
        {
            val error =
                Translatable.StringResource("key")
            ListingPageScreenError(
                uiState =
                    ListingPageUiState.Error(error, "Personalized Recommendations", "Based on your profile"),
                contentPadding = PaddingValues(),
                {
                }
            )
        }
    /**
     * Bottom padding is read from the current theme's xxs page padding during composition.
     */
    internal val loadingContent: @Composable () -> Unit =
        {
            ListingPageScreenLoading(
                uiState =
                    ListingPageUiState.Loading(
                        "Personalized Recommendations",
                        "Based on your profile"
                    ),
                contentPadding = PaddingValues(),
                bottomContentPaddingSize = LocalDimens.current.page.padding.xxs
            )
        }
    /**
     * loadingContent is declared above this property, so it is already initialized when captured
     * here; reordering them would pass null.
     */
    internal val loadingPreview: @Composable () -> Unit =
        {
            Surface(
                color = LocalColors.current.page.background.primary,
                content = loadingContent
            )
        }
}
