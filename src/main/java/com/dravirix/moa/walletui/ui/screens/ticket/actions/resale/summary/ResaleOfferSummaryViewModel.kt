/*
 * Turns the shared draft into the summary screen's state. On creation it shows the cached prepared
 * offer, or asks the fan-sale service to prepare one, then formats its totals, dates and ticket
 * labels as display strings. Every service call goes through call, which sets isLoading, runs the
 * request on the IO dispatcher, and then either hands the result on or stores an SDKException for
 * the error banner. Publishing, edit completion and the payout URL reach the screen as one-shot
 * triggered events, which resetNavigationEvents clears after the screen acts on them. The prepared
 * summary is stored on the draft, so it outlives this view model.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.fansale.models.OfferSummary
import com.dravirix.moa.wallet.api.fansale.models.ResaleTicket
import com.dravirix.moa.walletui.common.takeIfNotBlank
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferDraft
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResalePublishedUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.buildFullName
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.buildTicketHeadline
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.selection.buildTicketOverline
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Instant

/**
 * The summary of the draft's offer as the resale API prepared it, the terms (links from the host's legal links),
 * publishing a new offer or completing the edit of a published one, and the payout-method edit.
 */
class ResaleOfferSummaryViewModel internal constructor(
    private val draft: ResaleOfferDraft,
    private val service: FanSaleService,
    private val tracking: ResaleTrackingService,
    config: WalletUIConfigProvider,
) : ViewModel() {
    /**
     * Each host link has its placeholders filled once, at creation, with the affiliate and the
     * device language; for example, "{language}/terms" becomes "de/terms" on a German device.
     */
    private val legalLinks = config.getLegalLinkList().map {
        it.replace("{envAffiliate}", config.getEnvAffiliate()).replace("{language}", Locale.getDefault().language)
    }
    /**
     * Event fields come straight from the draft, and edit mode is on whenever the draft carries an
     * offerId. The first legal link is the terms and the second is the privacy page; each is null
     * when the list is shorter.
     */
    private val state = MutableStateFlow(
        ResaleOfferSummaryUiState(
            eventName = draft.event.eventName,
            eventLocation = draft.event.eventLocation,
            eventDate = draft.event.eventDate,
            eventImageUrl = draft.event.eventImageUrl,
            isEditMode = draft.offerId != null,
            termsUrl = legalLinks.getOrNull(0),
            privacyUrl = legalLinks.getOrNull(1),
        ),
    )
    /**
     * Exposed read-only, so only this class changes the state.
     */
    val uiState: StateFlow<ResaleOfferSummaryUiState> = state

    init {
        // A summary already on the draft is shown at once, without a request; only when there is
        // none is a new one prepared.
        draft.summary?.let(::show) ?: prepareOfferCreation()
    }

    /** Asks the resale API for the offer of the draft's tickets again, e.g. after the payout method changed. */
    fun prepareOfferCreation() {
        // Once a summary exists, its own ticket list is sent again, so repeat calls keep the
        // prepared tickets and prices. The first call builds one ResaleTicket per selected ticket
        // at the draft's price per ticket. If no ticket is selected, the empty list is still sent.
        val tickets = draft.summary?.tickets
            ?: draft.tickets.filter { it.isSelected }.map { ResaleTicket(it.ticketInfo.ticketId, draft.pricePerTicket) }
        // The new summary replaces the draft's cache before it is shown, so later screens and a
        // re-created view model see it.
        call({ service.prepareOffer(tickets, draft.currency, draft.offerId) }) { summary ->
            draft.summary = summary
            show(summary)
        }
    }

    /** Publishes the offer, or in edit mode saves it over the published one. */
    fun publishOffer() {
        // Until a summary has been prepared there is nothing to publish, so this does nothing
        // while the first request is pending or after it failed.
        val summary = draft.summary ?: return
        call({ service.publishOffer(summary) }) { offer ->
            state.update {
                // In edit mode only completion is signalled; a new offer hands its id and short id
                // to the screen.
                if (it.isEditMode) it.copy(onEditCompleted = triggered(Unit))
                else it.copy(onOfferPublished = triggered(ResalePublishedUi(offer.id, offer.shortId)))
            }
        }
    }

    /**
     * The payout URL is fetched on demand and delivered as a one-shot event rather than kept as
     * state.
     */
    fun onEditPayoutDataClicked() = call({ service.payoutUrl() }) { url -> state.update { it.copy(onEditPayoutUrlReady = triggered(url)) } }

    /**
     * Only records the checkbox value in agreedToTerms.
     */
    fun onConditionCheckedChange(checked: Boolean) = state.update { it.copy(agreedToTerms = checked) }
    /**
     * Clearing sdkError removes the scaffold's error banner.
     */
    fun onErrorDismissed() = state.update { it.copy(sdkError = null) }
    /**
     * Marks all three events as consumed at once, so none fires again on recomposition or when the
     * screen returns.
     */
    fun resetNavigationEvents() =
        state.update { it.copy(onOfferPublished = consumed(), onEditCompleted = consumed(), onEditPayoutUrlReady = consumed()) }

    /**
     * Tracking calls that forward straight to the resale tracking service.
     */
    fun trackEditOfferDetailsClicked() = tracking.trackEditOfferDetailsClicked()
    fun trackEditTicketsClicked() = tracking.trackEditTicketsClicked()
    fun trackCancelClicked() = tracking.trackCancelClicked()
    fun trackTermsClicked() = tracking.trackTermsClicked()
    fun trackPrivacyClicked() = tracking.trackPrivacyClicked()
    fun trackReturnedAfterEdit() = tracking.trackReturnedAfterEdit()
    fun trackPayoutMethodBackClicked() = tracking.trackPayoutMethodBackClicked()

    /**
     * isLoading is set synchronously, before launching, so the screen shows progress as soon as
     * the action is taken.
     */
    private fun <T> call(request: () -> T, onSuccess: (T) -> Unit) {
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // The request runs on the IO dispatcher, and the callbacks run back in viewModelScope.
            // Any throwable that isn't an SDKException is wrapped as GeneralError.Unknown with its
            // message, so sdkError always holds an SDKException.
            runCatching { withContext(Dispatchers.IO) { request() } }
                .onSuccess { state.update { it.copy(isLoading = false) }; onSuccess(it) }
                .onFailure { error ->
                    state.update { it.copy(isLoading = false, sdkError = error as? SDKException ?: GeneralError.Unknown(error.message)) }
                }
        }
    }

    private fun show(summary: OfferSummary) {
        // The API's gross fee wins. Otherwise the fee comes from the percent: a ticket sum of
        // 100.00 at 10 percent gives a fee of 10.00 and, when the API gives no payout, a payout of
        // 90.00.
        val fee = summary.sellerServiceFeeGrossAmountTicketSum ?: (summary.priceTicketSum * summary.sellerServiceFeePercent / 100)
        state.update {
            // Ticket labels follow the summary's ticket order. Without a payment reference, the
            // payout type is null and the account number is empty.
            it.copy(
                selectedTickets = summary.tickets.map { ticket -> label(ticket.ticketId) },
                sellingPrice = money(summary.priceTicketSum, summary.currency),
                serviceFee = money(fee, summary.currency),
                payout = money(summary.sellerPayoutAmountTicketSum ?: (summary.priceTicketSum - fee), summary.currency),
                offerStart = date(summary.startDate),
                offerEnd = date(summary.endDate),
                payoutType = summary.paymentReference?.type,
                payoutAccountNumber = summary.paymentReference?.accountNumber.orEmpty(),
            )
        }
    }

    /** The ticket's place as the ticket selection describes it, its type and holder, e.g. "Sector Upper Tribune - Row 12, Seat 3 - Standard price - John Doe". */
    private fun label(ticketId: String): String {
        // A ticket id the draft doesn't know is shown as the bare id.
        val ticket = draft.tickets.firstOrNull { it.ticketInfo.ticketId == ticketId } ?: return ticketId
        val name = ticket.ticketInfo.personalizationData
        // Null parts are dropped before joining, so a missing part leaves no empty segment between
        // the separators.
        return listOfNotNull(
            buildTicketOverline(
                ticket, WalletTextRes.seatinfo_entrance.localized(), WalletTextRes.seatinfo_stand.localized(),
                WalletTextRes.seatinfo_sector.localized(), WalletTextRes.seatinfo_access.localized(),
            ),
            buildTicketHeadline(
                ticket, WalletTextRes.seatinfo_area.localized(), WalletTextRes.seatinfo_row.localized(),
                WalletTextRes.seatinfo_table.localized(), WalletTextRes.seatinfo_seat.localized(),
            ),
            ticket.ticketInfo.ticketType.takeIfNotBlank(),
            buildFullName(name?.firstName, name?.lastName),
        ).joinToString(" - ")
    }

    /**
     * Two decimals in the default locale, followed by the currency code: 45.5 with "EUR" gives
     * "45.50 EUR", or "45,50 EUR" in a German locale.
     */
    private fun money(amount: Double, currency: String) = String.format(Locale.getDefault(), "%.2f %s", amount, currency)

    /**
     * Converts the kotlin.time Instant to java.time through epoch milliseconds, so anything below
     * a millisecond is dropped.
     */
    private fun date(instant: Instant) = DATE_FORMAT.format(java.time.Instant.ofEpochMilli(instant.toEpochMilliseconds()))

    private companion object {
        // Day names follow the default locale, and times use the system zone read when the class
        // loads.
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault())
    }
}
