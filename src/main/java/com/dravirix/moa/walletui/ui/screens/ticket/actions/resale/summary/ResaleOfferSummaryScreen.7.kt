package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType

/**
 * Shared body for previews of the summary screen. With the default null error it shows the plain
 * summary, and passing an SDKException shows the error state.
 */
@Composable
private fun ResaleOfferSummaryPreviewContent(
    error: SDKException? = null,
) {
    // Holds the checkbox state here because uiState is rebuilt on every recomposition.
    // rememberSaveable keeps the tick across recompositions and configuration changes, and it
    // starts unchecked.
    val isAcceptedTermsAndConditions = rememberSaveable { mutableStateOf(false) }
    // Only the terms toggle changes state, and every other callback does nothing. The sample
    // amounts agree: 112.65 minus the 11.27 fee gives the 101.38 payout.
    ResaleOfferSummaryContent(
        modifier = Modifier.fillMaxSize(),
        uiState = ResaleOfferSummaryUiState(
            eventName = "Die Udo Juergens Story",
            venueName = "ZAG Arena",
            eventDate = "Friday, 19.12.2028 - 8:00 pm",
            ticketLabels = listOf(
                "Upper Tribune - Row 12 - Seat 3 - Standard price - John Doe",
                "Upper Tribune - Row 12 - Seat 4 - Standard price - Jane Doe",
                "Upper Tribune - Row 12 - Seat 5 - Standard price - Justin Doe",
            ),
            askingPriceTotalTicketPrice = "112.65 EUR",
            priceFee = "11.27 EUR",
            payoutTotal = "101.38 EUR",
            openWindowStart = "Thu, 05/09/2024  01:50 PM CEST",
            openWindowEnd = "Mon, 12/10/2024  08:00 PM CEST",
            paymentReferenceType = ResalePaymentReferenceType.CREDIT_CARD,
            paymentReference = "**** 8036",
            isAcceptedTermsAndConditions = isAcceptedTermsAndConditions.value,
            error = error,
        ),
        onToggleTermsAndConditions = { accepted -> isAcceptedTermsAndConditions.value = accepted },
        onEditTermsAndConditions = {},
        onMakeOffer = {},
        onEditPaymentMethod = {},
        onEditOfferPrice = {},
        onDismissError = {},
        onTermsAndConditionsClicked = { _ -> },
        onPrivacyPolicyClicked = { _ -> },
        onBackClicked = {},
    )
}
