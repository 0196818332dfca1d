/*
 * Models the listing page's content state, plus the screen state that wraps it with connectivity,
 * refresh and tracking flags.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

/** What the listing page shows under the swim lane's [title] and [subtitle]. */
sealed interface ListingPageUiState {
    /**
     * Every state carries the title and subtitle, so the header can be drawn while loading and on
     * error as well as with data.
     */
    val title: String
    val subtitle: String

    data class Data(override val title: String, override val subtitle: String) : ListingPageUiState
    data class Error(override val title: String, override val subtitle: String) : ListingPageUiState
    data class Loading(override val title: String, override val subtitle: String) : ListingPageUiState
}

/** The listing page's screen state: the page, connectivity, pull-to-refresh, and whether the view was tracked. */
data class ListingPageScreenState(
    val listingPageUiState: ListingPageUiState,
    val hasInternetConnection: Boolean,
    val isRefreshing: Boolean = false,
    val hasTrackedScreenView: Boolean = false,
)
