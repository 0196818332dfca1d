/*
 * Keeps the ticket selection as a set of selected ticket ids and rebuilds the grouped ticket map
 * from the draft after every change, so selectability follows the current selection. Submitting
 * sends the selected ids at the draft's price per ticket to FanSaleService.prepareOffer on
 * Dispatchers.IO. It stores the returned summary in the draft and signals the screen through a
 * one-shot state event. Failures stay in the state's error until dismissed.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.ResaleTicket
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.GroupKey
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferDraft
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class FanSaleTicketSelectionUiState(
    val event: ResaleEventInfoUi,
    val tickets: Map<GroupKey, List<FanSaleTicketSelectionInfo>>,
    val isLoading: Boolean = false,
    val error: SDKException? = null,
    val onTicketsSubmitted: StateEventWithContent<Unit> = consumed(),
) {
    val hasSelectedTickets: Boolean get() = tickets.values.any { group -> group.any { it.isSelected } }
}

/**
 * The draft's tickets grouped by order and position. Tickets are offered per group, so once one is selected only
 * its group's tickets stay selectable. Continuing prepares the offer for the selection with the resale API.
 */
class FanSaleTicketSelectionViewModel internal constructor(
    private val draft: ResaleOfferDraft,
    private val service: FanSaleService,
) : ViewModel() {
    /**
     * Seeded from the draft's flags; after that, the draft's isSelected values are no longer read.
     */
    private var selected = draft.tickets.filter { it.isSelected }.map { it.ticketInfo.ticketId }.toSet()
    /**
     * Must stay below selected: grouped() reads selected during construction, and before its
     * initializer has run the field is still null.
     */
    private val state = MutableStateFlow(FanSaleTicketSelectionUiState(draft.event, grouped()))
    val uiState: StateFlow<FanSaleTicketSelectionUiState> = state

    private fun groupOf(ticket: FanSaleTicketSelectionInfo) = GroupKey(ticket.ticketInfo.orderId, ticket.ticketInfo.tdlPositionId)

    private fun grouped(): Map<GroupKey, List<FanSaleTicketSelectionInfo>> {
        // The group of the first selected ticket in draft order, or null when nothing is selected.
        val selectedGroup = draft.tickets.firstOrNull { it.ticketInfo.ticketId in selected }?.let(::groupOf)
        // groupBy keeps the groups in the order in which their first ticket appears in the draft.
        return draft.tickets.map {
            // Example: tickets A and B are in order 1 at position p, and C is in order 2. With A
            // selected, C's isSelectable turns false; deselecting A restores each ticket's draft
            // isSelectable.
            it.copy(
                isSelected = it.ticketInfo.ticketId in selected,
                isSelectable = it.isSelectable && (selectedGroup == null || groupOf(it) == selectedGroup),
            )
        }.groupBy(::groupOf)
    }

    fun onTicketClicked(ticket: FanSaleTicketInfo) {
        // Toggles the id and rebuilds the whole map; the Set keeps insertion order, so tickets are
        // later sent in the order they were selected.
        selected = if (ticket.ticketId in selected) selected - ticket.ticketId else selected + ticket.ticketId
        state.update { it.copy(tickets = grouped()) }
    }

    fun onSubmitTicketsToResale() {
        // Set before the coroutine starts, so the screen shows progress at once.
        state.update { it.copy(isLoading = true) }
        // Any failure is caught: SDKExceptions are kept as they are, and other throwables are
        // wrapped in GeneralError.Unknown with their message.
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    // Every selected ticket gets the same draft.pricePerTicket.
                    service.prepareOffer(selected.map { ResaleTicket(it, draft.pricePerTicket) }, draft.currency, draft.offerId)
                }
            }.onSuccess { summary ->
                draft.summary = summary
                // The triggered event stays set until the screen calls onTicketsSubmittedConsumed.
                state.update { it.copy(isLoading = false, onTicketsSubmitted = triggered(Unit)) }
            }.onFailure { error ->
                state.update { it.copy(isLoading = false, error = error as? SDKException ?: GeneralError.Unknown(error.message)) }
            }
        }
    }

    fun onTicketsSubmittedConsumed() = state.update { it.copy(onTicketsSubmitted = consumed()) }

    fun onErrorDismissed() = state.update { it.copy(error = null) }
}
