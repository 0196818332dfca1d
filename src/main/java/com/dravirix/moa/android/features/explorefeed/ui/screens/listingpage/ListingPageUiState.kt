package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.core.api.error.CommonErrorMessage

/** What the listing page shows under the swim lane's [title] and [subtitle]. */
sealed interface ListingPageUiState {
    val title: String
    val subtitle: String

    data class Data(override val title: String, override val subtitle: String) : ListingPageUiState
    data class Error(
        val error: Translatable = CommonErrorMessage.UNKNOWN.asTranslatable(),
        override val title: String,
        override val subtitle: String,
    ) : ListingPageUiState
    data class Loading(override val title: String, override val subtitle: String) : ListingPageUiState
}

/** The listing page's screen state: the page, connectivity, pull-to-refresh, and whether the view was tracked. */
data class ListingPageScreenState(
    val listingPageUiState: ListingPageUiState,
    val hasInternetConnection: Boolean,
    val isRefreshing: Boolean = false,
    val hasTrackedScreenView: Boolean = false,
)
