/*
 * Draws one row of a lazy list of resale offers, deriving the tile's active-tab, cancelling and
 * editing flags from the shared screen state.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab

internal class ResaleMyOffersItemContent(
    private val items: List<ResaleOfferItemUi>,
    private val uiState: ResaleMyOffersUiState,
    private val onCancelOfferClick: (String) -> Unit,
    private val onEditOfferClick: (String) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below items.size, so the lazy list's item count has to match this
        // list.
        val item = items[index]
        // Copied into a local so the `is` checks below can smart-cast it before reading offerId.
        val offerActionState = uiState.offerActionState
        // The LazyItemScope receiver is needed for Modifier.animateItem.
        with(scope) {
            // Only the targeted offer shows progress: Cancelling for offer "A" leaves tile "B"
            // with both flags false.
            MyOfferTile(
                item = item,
                isActiveTab = uiState.selectedTab == ResaleMyOffersTab.ACTIVE,
                isCancelling = offerActionState is OfferActionState.Cancelling &&
                    offerActionState.offerId == item.offerId,
                isEditing = offerActionState is OfferActionState.Editing &&
                    offerActionState.offerId == item.offerId,
                onCancelOfferClick = onCancelOfferClick,
                onEditOfferClick = onEditOfferClick,
                modifier = Modifier.animateItem(),
            )
        }
    }
}
