package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleEventCard

// Scrollable summary content shown inside the screen's scaffold: title, event card,
// ticket selection, sale proceeds, payout method and terms.
@Composable
private fun ResaleOfferSummaryList(
    innerPadding: PaddingValues,
    state: ResaleOfferSummaryUiState,
    onEditSelection: () -> Unit,
    onEditProceeds: () -> Unit,
    onEditPayout: () -> Unit,
    onAgreedChange: (Boolean) -> Unit,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
) {
    // The scaffold's inner padding goes on first, then the page's side padding. The content
    // padding adds space only above the first item and below the last, so items still scroll
    // through that space instead of being clipped at the list's edges.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(innerPadding).padding(
            horizontal = localDimens.current.page.padding.xxs
        ),
        contentPadding = PaddingValues(
            start = 0.dp,
            top = localDimens.current.page.padding.xxs,
            end = 0.dp,
            bottom = localDimens.current.page.padding.xs
        ),
        verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.lg),
    ) {
        // Item keys must be unique within this list, because Compose rejects duplicate keys.
        // Stable keys also keep each item's remembered state tied to that item across
        // recompositions.
        item(key = "pageTitle") {
            // The headline switches between edit and create wording depending on the mode.
            val title = rememberLocalizedTextRes(
                if (state.isEditMode) {
                    WalletTextRes.resale_edit_headline
                } else {
                    WalletTextRes.resale_create_headline
                }
            )

            EDSAppText(
                localTextStyles.current.title.emphasize.medium,
                title,
                color = localColors.current.content.primary
            )
        }

        item(key = "eventCard") {
            ResaleEventCard(
                state.eventName,
                state.eventDate,
                state.eventLocation,
                state.eventImageUrl
            )
        }

        item(key = "reviewTitle") {
            EDSAppText(
                localTextStyles.current.title.emphasize.small,
                "Please review your offer",
                color = localColors.current.content.primary,
            )
        }

        item(key = "ticketSelection") {
            ResaleSummaryCard(title = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_selection)) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs)
                ) {
                    // Rows are numbered from 1 by list position. An empty selection leaves the
                    // card with a title and no rows.
                    state.selectedTickets.forEachIndexed { index, label ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs),
                            verticalAlignment = Alignment.Top,
                        ) {
                            EDSAppText(
                                localTextStyles.current.paragraph.default.small,
                                "${index + 1}.",
                                color = localColors.current.content.primary
                            )
                            // The label takes the width left over after the number. Long labels
                            // are clipped without an ellipsis.
                            EDSAppText(
                                localTextStyles.current.paragraph.default.small,
                                label,
                                modifier = Modifier.weight(1f),
                                color = localColors.current.content.primary,
                                overflow = TextOverflow.Clip,
                            )
                        }
                    }
                }

                // The selection edit button is offered only when creating an offer. In edit mode
                // the ticket list is read-only.
                if (!state.isEditMode) {
                    ResaleEditButton(
                        title = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_selection_button),
                        onClick = onEditSelection
                    )
                }
            }
        }

        item(key = "saleProceeds") {
            ResaleSummaryCard(title = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_proceeds)) {
                ResaleSaleProceedsContent(
                    onEditProceeds = onEditProceeds,
                    state = state,
                )
            }
        }

        item(key = "payoutMethod") {
            // This is a when expression, so it must cover every payout type plus null. A new
            // ResalePaymentReferenceType value needs its own branch here.
            val payoutText = when (state.payoutType) {
                // With no payout type, a fixed purchaser text is shown. The edit button further
                // down stays hidden in this case.
                null -> rememberLocalizedTextRes(
                    res = WalletTextRes.wallet_info_resale_payout_summary_on_purchaser
                )

                // The account number is passed as the only format argument of the localized credit
                // card string.
                ResalePaymentReferenceType.CREDIT_CARD ->
                    rememberLocalizedTextRes(
                        WalletTextRes.resale_create_summary_payout_cc,
                        listOf(state.payoutAccountNumber),
                    )

                ResalePaymentReferenceType.BANK_ACCOUNT ->
                    rememberLocalizedTextRes(
                        WalletTextRes.resale_create_summary_payout_ba,
                        listOf(state.payoutAccountNumber),
                    )
            }
            ResaleSummaryCard(title = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_payout)) {
                EDSAppText(
                    localTextStyles.current.paragraph.default.small,
                    payoutText,
                    color = localColors.current.content.primary
                )

                // The payout edit button appears only when a payout type is set, matching the
                // non-null branches above.
                if (state.payoutType != null) {
                    ResaleEditButton(
                        title = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_payout_button),
                        onClick = onEditPayout,
                    )
                }
            }
        }

        item(key = "terms") {
            Column(
                verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs)
            ) {
                EDSAppText(
                    localTextStyles.current.title.emphasize.xxSmall,
                    rememberLocalizedTextRes(
                        res = WalletTextRes.resale_create_summary_condition
                    ),
                    color = localColors.current.content.primary
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The Row aligns its children to the top. This offset and the text's 12dp
                    // offset set their vertical positions relative to each other.
                    EDSAppCheckbox(
                        checked = state.agreedToTerms,
                        onCheckedChange = onAgreedChange,
                        modifier = Modifier.padding(top = 2.dp),
                    )

                    ResaleAgreementText(
                        termsUrl = state.termsUrl.orEmpty(),
                        privacyUrl = state.privacyUrl.orEmpty(),
                        onTermsClick = onTermsClick,
                        onPrivacyClick = onPrivacyClick,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp)
                    )
                }
            }
        }
    }
}
