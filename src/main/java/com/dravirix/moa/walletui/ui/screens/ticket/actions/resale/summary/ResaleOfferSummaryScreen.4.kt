package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

// Summary card content: the price, fee, payout and offer period rows, followed by the edit button.
@Composable
private fun ColumnScope.ResaleSummaryCardContent(
    state: ResaleOfferSummaryUiState,
    onEdit: () -> Unit,
) {

    // The proceeds rows sit in their own column with the tighter xxxs gap. Spacing between this
    // group and its siblings comes from the caller's column.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            localDimens.current.container.gap.xxxs,
        ),
    ) {
        ResaleValueRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_price),
            value = state.sellingPrice,
            textAlign = TextAlign.End,
        )

        // The minus sign is added in front of the localized label, not in the translation, so the
        // fee reads as deducted from the price above. The amount itself is shown exactly as held
        // in state.
        ResaleValueRow(
            label = "- ${rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_fee)}",
            value = state.serviceFee,
            textAlign = TextAlign.End,
        )

        // The divider separates the price and fee inputs from the payout result below it, in the
        // layout of a subtraction.
        HorizontalDivider(
            thickness = localDimens.current.container.border.xs,
            color = localColors.current.container.border.tertiary,
        )

        // Label and value share the emphasized style so the payout stands out as the total.
        // Nothing here computes it from the two rows above.
        ResaleValueRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_payout),
            value = state.payout,
            labelStyle = localTextStyles.current.paragraph.emphasize.small,
            valueStyle = localTextStyles.current.paragraph.emphasize.small,
            textAlign = TextAlign.End,
        )
    }

    EDSAppText(
        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_payout_info),
        textStyle = localTextStyles.current.paragraph.default.small,
        color = localColors.current.content.secondary,
    )

    // The period heading and its rows use the wider xxs gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            localDimens.current.container.gap.xxs,
        ),
    ) {
        EDSAppText(
            text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period),
            textStyle = localTextStyles.current.title.emphasize.small,
            color = localColors.current.content.primary,
        )

        ResaleValueRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_start),
            value = state.offerStart,
            labelColor = localColors.current.content.primary,
            valueColor = localColors.current.content.primary,
            textAlign = TextAlign.End,
        )

        ResaleValueRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_end),
            value = state.offerEnd,
            labelColor = localColors.current.content.primary,
            valueColor = localColors.current.content.primary,
            textAlign = TextAlign.End,
        )
    }

    ResaleEditButton(
        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_button),
        onClick = onEdit,
    )
}
