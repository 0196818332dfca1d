/*
 * Keeps ready-made composable lambdas for the resale my-offers screen, each created once with the
 * object. Three of them call ResaleMyOffersContent with a fixed ResaleMyOffersUiState and empty
 * callbacks, so taps, tab switches and load-more requests in them do nothing. Any parameter they
 * leave unnamed keeps its default from ResaleMyOffersUiState or TabState, so changing a default
 * there changes these samples too. The other three are pieces: a themed divider, a loading row for
 * a lazy list, and a column showing every offer status as a pill. Their composition locals are
 * read each time they compose.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState

/**
 * Shared composable lambdas with fixed sample state. None of them reads outside values, so each
 * instance can be reused wherever it is referenced.
 */
internal object ComposableSingletonsResaleMyOffersScreen {

    /**
     * Past tab is selected with an empty item list, so this renders that tab's empty state.
     */
    internal val emptyPastTabPreview: @Composable () -> Unit = {
        ResaleMyOffersContent(
            state = ResaleMyOffersUiState(
                tab = ResaleMyOffersTab.PAST,
                pastTabState = TabState(items = emptyList()),
            ),
            onBackClicked = {},
            onTabSelected = {},
            onContinueResaleClicked = {},
            onEditPriceClicked = {},
            onRemoveOfferClicked = {},
            onShowTransferClicked = {},
            onLoadMore = {},
        )
    }

    /**
     * Same empty case as the Past sample, but for the Active tab.
     */
    internal val emptyActiveTabPreview: @Composable () -> Unit = {
        ResaleMyOffersContent(
            state = ResaleMyOffersUiState(
                tab = ResaleMyOffersTab.ACTIVE,
                activeTabState = TabState(items = emptyList()),
            ),
            onBackClicked = {},
            onTabSelected = {},
            onContinueResaleClicked = {},
            onEditPriceClicked = {},
            onRemoveOfferClicked = {},
            onShowTransferClicked = {},
            onLoadMore = {},
        )
    }

    /**
     * The tab is left at the state's default. The single item can be both cancelled and edited
     * with two days left, so one row covers those paths. The amount is passed pre-formatted and is
     * not reformatted here.
     */
    internal val activeOfferPreview: @Composable () -> Unit = {
        ResaleMyOffersContent(
            state = ResaleMyOffersUiState(
                activeTabState = TabState(
                    items = listOf(
                        ResaleOfferItemUi(
                            offerId = "7f0eb0dc-c567-4f3d-baf2-bf3d4f8a63ec",
                            shortId = "5094676",
                            status = ResaleOfferStatus.ACTIVE,
                            ticketCount = 3,
                            formattedTotalPrice = "225,30 EUR",
                            canBeCancelled = true,
                            canBeEdited = true,
                            eventInfo = ResaleEventInfoUi(
                                eventName = "Die Udo Juergens Story Stadion Tour 2026",
                                eventDate = "Friday, 08.11.2026 - 8:00 PM",
                                eventLocation = "Hamburg, Volksparkstadion",
                                eventImageUrl = null,
                            ),
                            timeLeftDisplay = TimeLeftDisplay.Days(2),
                            eventTimeZone = "Europe/Berlin",
                        ),
                    ),
                ),
            ),
            onBackClicked = {},
            onTabSelected = {},
            onContinueResaleClicked = {},
            onEditPriceClicked = {},
            onRemoveOfferClicked = {},
            onShowTransferClicked = {},
            onLoadMore = {},
        )
    }

    /**
     * Thickness and colour come from theme composition locals, so the divider follows whichever
     * theme is current.
     */
    internal val offerDivider: @Composable () -> Unit = {
        HorizontalDivider(
            thickness = LocalDimens.current.container.border.xs,
            color = LocalColors.current.container.border.secondary,
        )
    }

    /**
     * The LazyItemScope receiver means this must be emitted as a lazy list item. Full width lets
     * the centred spinner sit in the middle of the row.
     */
    internal val loadingMoreItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalDimens.current.page.padding.xs),
            contentAlignment = Alignment.Center,
        ) {
            // No progress value is passed, so Material 3 draws the indeterminate, endlessly
            // turning form, which needs no state from the list that shows this row.
            CircularProgressIndicator()
        }
    }

    /**
     * The background colour comes from the theme, but the 16.dp padding and 12.dp gaps are fixed
     * dp values rather than LocalDimens tokens, so they stay the same under every theme. The rows
     * follow the enum's declaration order.
     */
    internal val statusPillsPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(LocalColors.current.page.background.primary)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Iterating entries means any status added later appears here without changes.
            ResaleOfferStatus.entries.forEach { status ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Only the status goes in, so what the pill shows for each value is decided
                    // inside StatusPill. The row centres the name text vertically against the
                    // pill.
                    StatusPill(status = status)
                    // Shows the raw enum name, not localised text, so each pill can be matched to
                    // its status.
                    EDSAppText(
                        text = status.name,
                        style = LocalTextStyles.current.label.default.small,
                        color = LocalColors.current.content.secondary,
                    )
                }
            }
        }
    }
}
