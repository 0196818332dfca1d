/*
 * Shows the summary step of creating or editing a resale offer, and lets the user review it and
 * publish it. ResaleOfferSummaryScreen collects the view model's UI state and wires each user
 * action to view-model calls, tracking calls or navigator moves. It then passes everything to the
 * stateless ResaleOfferSummaryContent, which the previews also drive with fixed data. The content
 * is a scaffold with a publish button in the footer and a lazy list of cards: event, tickets, sale
 * proceeds, offer period, payout method and terms agreement. One-shot events in the state (offer
 * published, edit completed, payout URL ready) are handled by effects that navigate or open a web
 * view, then clear the event through resetNavigationEvents. ResaleAgreementText turns anchor tags
 * in a localized string into clickable spans that go to the terms and privacy handlers.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.WebViewLauncherHandler
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleEventCard
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

/**
 * Stateful entry point: it resolves the view model through Koin, reads the display graph and the
 * context, and renders the content and the three event handlers inside EDSAppTheme. Every callback
 * except onCloseDialog is wrapped in remember with the values it captures as keys, so a
 * recomposition that does not change those values reuses the same lambda instance.
 */
@Composable
fun ResaleOfferSummaryScreen(
    navigator: DestinationsNavigator,
    model: ResaleOfferSummaryViewModel = koinViewModel(),
) {
    // Both the State holder and its delegated value are kept. uiState is the snapshot for this
    // composition, while state is handed to onCancelClick so the cancel branch reads the value
    // current at click time.
    val state = model.uiState.collectAsStateWithLifecycle()
    val uiState by state
    // True when the detail graph is not active. It is forwarded to both success-screen navigations
    // and to closeEditFlow, so those destinations can tell which graph they are closing on.
    val isRootNavGraph = !LocalAppDisplayInformation.current.isDetailGraphActive
    val context = LocalContext.current
    // Resolved during composition so that the terms and privacy click lambdas can capture a plain
    // String to use as the web view title.
    val conditionLabel = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_condition)

    EDSAppTheme {
        ResaleOfferSummaryContent(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.page.background.primary)
                .statusBarsPadding(),
            uiState = uiState,
            onAgreedToTermsChanged = remember(model) { model::onConditionCheckedChange },
            onEditOfferDetailsClick = remember(model, navigator) {
                {
                    // Editing the offer details tracks the click and then just pops back to the
                    // previous destination; no state is changed here.
                    model.trackEditOfferDetailsClicked()
                    navigator.navigateUp()
                }
            },
            onEditTicketSelectionClick = remember(model, navigator, isRootNavGraph, uiState) {
                {
                    // The lambda captures the uiState snapshot and calls editTicketsAction with it
                    // as receiver. That is why uiState is one of the remember keys: without it,
                    // the click would act on the state from the first composition.
                    with(uiState) { editTicketsAction(model, navigator, isRootNavGraph) }
                }
            },
            onEditPayoutMethodClick = remember(model) { model::onEditPayoutDataClicked },
            onPublishOfferClick = remember(model) { model::publishOffer },
            onBackClick = remember(navigator) { { navigator.navigateUp() } },
            onCloseDialog = { onCancelClick(model, navigator, isRootNavGraph, state) },
            onTermsClick = remember(model, context, conditionLabel) {
                { url ->
                    openTerms(context, model, conditionLabel, url)
                }
            },
            onPrivacyClick = remember(model, context, conditionLabel) {
                { url ->
                    openPrivacy(context, model, conditionLabel, url)
                }
            },
            onErrorDismissed = remember(model) { model::onErrorDismissed },
        )

        // The event fires once; onConsumed clears it in the view model so recomposition or a
        // configuration change cannot open the success screen again.
        NavigationEventEffect(
            event = uiState.onOfferPublished,
            onConsumed = remember(model) { model::resetNavigationEvents },
            action = {
                DialogDestinationNavigator.navigateToResaleOfferSuccessScreen(navigator = navigator, isOnRootGraph = isRootNavGraph)
            }
        )

        // An edit that completes opens the same success screen, in edit mode.
        NavigationEventEffect(
            event = uiState.onEditCompleted,
            onConsumed = remember(model) { model::resetNavigationEvents },
            action = {
                DialogDestinationNavigator.navigateToResaleOfferSuccessScreen(navigator = navigator, isEditMode = true, isOnRootGraph = isRootNavGraph)
            }
        )

        // When onEditPayoutUrlReady carries an event, this opens the payout web view titled with
        // the payout headline. On completion it tracks the return and calls prepareOfferCreation
        // again. On cancel it tracks the back click and navigates up.
        WebViewLauncherHandler(
            webViewEvent = uiState.onEditPayoutUrlReady,
            onConsumed = remember(model) {
                // The payout event is cleared through the same resetNavigationEvents as the two
                // navigation effects above.
                model::resetNavigationEvents
            },
            title = WalletTextRes.wallet_info_resale_payout_headline,
            action = WebViewAction.PAYOUT,
            onUserCompleted = {
                model.trackReturnedAfterEdit()
                model.prepareOfferCreation()
            },
            onUserCancelled = {
                model.trackPayoutMethodBackClicked()
                navigator.navigateUp()
            }
        )
    }
}

/**
 * Tracks the cancel before navigating. In edit mode it closes only the edit flow; in any other
 * case it closes the whole resale flow.
 */
private fun onCancelClick(
    model: ResaleOfferSummaryViewModel,
    navigator: DestinationsNavigator,
    isOnRootGraph: Boolean,
    state: State<ResaleOfferSummaryUiState>,
) {
    model.trackCancelClicked()
    // The branch is chosen from the UI state read at click time; isOnRootGraph only matters on the
    // edit branch, where it is passed on to closeEditFlow.
    if (state.value.isEditMode) {
        DialogDestinationNavigator.closeEditFlow(navigator, isOnRootGraph)
    } else {
        DialogDestinationNavigator.closeResaleFlow(navigator)
    }
}

/**
 * If the context does not resolve to an activity, no web view is started, but the terms click is
 * still tracked.
 */
private fun openTerms(
    context: Context,
    model: ResaleOfferSummaryViewModel,
    title: String,
    url: String,
) {
    context.getActivity()?.also {
        WebViewIntentActions.startWebViewActivity(it, title, url, WebViewAction.WEB_PAGE)
    }
    model.trackTermsClicked()
}

/**
 * Same path as openTerms, including the tracking when no activity is found; only the tracking call
 * differs.
 */
private fun openPrivacy(
    context: Context,
    model: ResaleOfferSummaryViewModel,
    title: String,
    url: String,
) {
    context.getActivity()?.also {
        WebViewIntentActions.startWebViewActivity(it, title, url, WebViewAction.WEB_PAGE)
    }
    model.trackPrivacyClicked()
}

/**
 * Stateless body of the screen: everything it shows comes from uiState, and every interaction goes
 * out through a callback. A non-null sdkError is handed to the scaffold as onError together with
 * onErrorDismissed, which defaults to a no-op for callers that do not handle dismissal.
 */
@Composable
fun ResaleOfferSummaryContent(
    modifier: Modifier = Modifier,
    uiState: ResaleOfferSummaryUiState,
    onAgreedToTermsChanged: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onCloseDialog: () -> Unit,
    onEditTicketSelectionClick: () -> Unit,
    onEditOfferDetailsClick: () -> Unit,
    onEditPayoutMethodClick: () -> Unit,
    onTermsClick: (url: String) -> Unit,
    onPrivacyClick: (url: String) -> Unit,
    onPublishOfferClick: () -> Unit,
    onErrorDismissed: () -> Unit = {},
) {
    ResaleFlowScaffold(
        modifier = modifier,
        onError = uiState.sdkError,
        footerContent = {
            // Publish button, enabled only once the terms have been accepted
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(localColors.current.page.background.primary)
                    .padding(localDimens.current.page.padding.xxs),
                contentAlignment = Alignment.TopStart,
            ) {
                // The label depends on the mode, but both modes call the same onPublishOfferClick.
                // While isLoading is true, the button shows its loading state.
                EDSAppSquareButton(
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = rememberLocalizedTextRes(
                        if (uiState.isEditMode) {
                            WalletTextRes.resale_edit_summary_continue
                        } else {
                            WalletTextRes.resale_create_summary_continue
                        },
                    ),
                    onClick = onPublishOfferClick,
                    isEnabled = uiState.agreedToTerms,
                    isLoading = uiState.isLoading,
                    buttonSize = ButtonSize.MEDIUM,
                )
            }
        },
        onErrorDismissed = onErrorDismissed,
        onBackClick = onBackClick,
        onCloseDialog = onCloseDialog,
        content = { paddingValues ->
            ResaleOfferSummaryList(
                state = uiState,
                onEditSelection = onEditTicketSelectionClick,
                onEditProceeds = onEditOfferDetailsClick,
                onEditPayout = onEditPayoutMethodClick,
                onAgreedChange = onAgreedToTermsChanged,
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
                innerPadding = paddingValues,
            )
        },
    )
}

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
    // The scaffold's innerPadding is applied first, then the horizontal page padding. The vertical
    // contentPadding belongs to the scrolling content, so the first and last items keep their
    // spacing at the scroll edges. Items are separated by the large container gap.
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
        // Every item has a fixed string key, so lazy-list item state stays attached to the right
        // section.
        item(key = "pageTitle") {
            // In edit mode the edit headline is shown; in create mode the create headline is
            // shown.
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

        // The arguments are positional: name, date, location, then image URL.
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

        // Lists the selected ticket labels with numbering, and in create mode adds a button to
        // change the selection.
        item(key = "ticketSelection") {
            ResaleSummaryCard(title = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_selection)) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxxs)
                ) {
                    // Numbering is 1-based: index 0 is shown as "1.", index 2 as "3.". The label
                    // takes the remaining row width through weight(1f), and text that overflows is
                    // clipped rather than ellipsized.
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

                // The ticket selection can be changed only while creating an offer; in edit mode
                // the selection is shown read-only.
                if (!state.isEditMode) {
                    ResaleEditButton(
                        text = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_selection_button),
                        onClick = onEditSelection
                    )
                }
            }
        }

        // The proceeds card also holds the offer period and its edit button, which comes in as
        // onEditProceeds and is wired to the offer-details edit.
        item(key = "saleProceeds") {
            ResaleSummaryCard(title = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_proceeds)) {
                ResaleSummaryCardContent(
                    onEdit = onEditProceeds,
                    state = state,
                )
            }
        }

        item(key = "payoutMethod") {
            // The when is used as an expression, so it must cover null and every
            // ResalePaymentReferenceType case. A null type selects the on-purchaser text, which
            // has no argument; a credit card or bank account inserts payoutAccountNumber into its
            // localized template.
            val payoutText = when (state.payoutType) {
                null -> rememberLocalizedTextRes(
                    res = WalletTextRes.wallet_info_resale_payout_summary_on_purchaser
                )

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

                // The edit payout button appears only when a payout type is known; with a null
                // type the card shows only the text.
                if (state.payoutType != null) {
                    ResaleEditButton(
                        text = rememberLocalizedTextRes(res = WalletTextRes.resale_create_summary_payout_button),
                        onClick = onEditPayout,
                    )
                }
            }
        }

        // The terms heading, with a checkbox and the linked agreement text side by side.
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
                    // The checkbox holds no state of its own: a click sends the inverse of the
                    // current agreedToTerms upward, and the check mark changes only after the
                    // caller updates the state.
                    EDSAppCheckbox(
                        isChecked = state.agreedToTerms,
                        onClick = { onAgreedChange(!state.agreedToTerms) },
                        modifier = Modifier.padding(top = 2.dp),
                    )

                    // Null URLs are passed as empty strings, so the localized agreement text is
                    // still built. The weight makes the text fill the row beside the checkbox, and
                    // the top padding is there to align the text with the checkbox.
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

// Summary card content: the price, fee, payout and offer period rows, followed by the edit button.
@Composable
private fun ColumnScope.ResaleSummaryCardContent(
    state: ResaleOfferSummaryUiState,
    onEdit: () -> Unit,
) {

    // The three amount rows use a tighter gap than the card, which spaces this column, the info
    // text, the period block and the edit button with its own md gap, since the function runs in
    // the card's ColumnScope.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            localDimens.current.container.gap.xxxs,
        ),
    ) {
        ResaleValueRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_price),
            value = state.sellingPrice,
            valueTextAlign = TextAlign.End,
        )

        // The "- " prefix makes the fee read as a deduction. All amounts come in as preformatted
        // strings and nothing is computed here: for example, 112.65 EUR minus 11.27 EUR is shown
        // as a payout of 101.38 EUR only because the state carries those three strings.
        ResaleValueRow(
            label = "- ${rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_fee)}",
            value = state.serviceFee,
            valueTextAlign = TextAlign.End,
        )

        // A thin divider separates the deductions from the emphasized payout total below it.
        HorizontalDivider(
            thickness = localDimens.current.container.border.xs,
            color = localColors.current.container.border.tertiary,
        )

        ResaleValueRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_payout),
            value = state.payout,
            labelStyle = localTextStyles.current.paragraph.emphasize.small,
            valueStyle = localTextStyles.current.paragraph.emphasize.small,
            valueTextAlign = TextAlign.End,
        )
    }

    // Explanatory payout note under the amounts, drawn in the secondary content color.
    EDSAppText(
        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_payout_info),
        textStyle = localTextStyles.current.paragraph.default.small,
        color = localColors.current.content.secondary,
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(
            localDimens.current.container.gap.xxs,
        ),
    ) {
        // Offer period block: a small title followed by the start and end values, each
        // right-aligned.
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
            valueTextAlign = TextAlign.End,
        )

        ResaleValueRow(
            label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_end),
            value = state.offerEnd,
            labelColor = localColors.current.content.primary,
            valueColor = localColors.current.content.primary,
            valueTextAlign = TextAlign.End,
        )
    }

    // The edit button goes through onEdit, which the screen wires to the offer-details edit, so it
    // navigates up.
    ResaleEditButton(
        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_button),
        onClick = onEdit,
    )
}

// Bordered, clipped card showing a title above the given content column.
@Composable
private fun ResaleSummaryCard(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    // Clip and border use the same medium-radius shape, so the content and the outline share
    // rounded corners. Padding is applied after the border, which puts the inner spacing inside
    // the outline.
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(LocalDimens.current.container.radius.md))
            .border(
                width = LocalDimens.current.container.border.xs,
                color = LocalColors.current.container.border.tertiary,
                shape = RoundedCornerShape(LocalDimens.current.container.radius.md)
            )
            .padding(LocalDimens.current.container.padding.xs),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md)
    ) {
        // The title comes first, and the caller's content follows in the same column with the
        // medium gap between children.
        EDSAppText(
            style = LocalTextStyles.current.title.emphasize.small,
            text = title,
            color = LocalColors.current.content.primary
        )
        content()
    }
}

@Composable
@Suppress("LongParameterList")
private fun ResaleValueRow(
    label: String,
    value: String,
    labelStyle: TextStyle? = null,
    valueStyle: TextStyle? = null,
    labelColor: Color? = null,
    valueColor: Color? = null,
    valueTextAlign: TextAlign? = null,
) {
    // Each null argument falls back to the default small paragraph style or to the primary content
    // color, so callers pass only what differs.
    val resolvedLabelStyle = labelStyle ?: localTextStyles.current.paragraph.default.small
    val resolvedValueStyle = valueStyle ?: localTextStyles.current.paragraph.default.small
    val resolvedLabelColor = labelColor ?: localColors.current.content.primary
    val resolvedValueColor = valueColor ?: localColors.current.content.primary
    val gap = localDimens.current.container.gap.xs

    // Label takes one third of the row width, value the remaining two thirds.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.Top,
    ) {
        EDSAppText(
            style = resolvedLabelStyle,
            text = label,
            color = resolvedLabelColor,
            modifier = Modifier.weight(1f),
        )
        // A null valueTextAlign is passed on unchanged; every caller in this screen passes End, so
        // values line up on the right edge.
        EDSAppText(
            style = resolvedValueStyle,
            text = value,
            textAlign = valueTextAlign,
            color = resolvedValueColor,
            modifier = Modifier.weight(2f),
        )
    }
}

@Composable
private fun ResaleEditButton(
    text: String,
    onClick: () -> Unit,
) {
    // Tertiary medium button with the standard edit icon, shared by all the edit actions in the
    // cards.
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
        text = text,
        onClick = onClick,
        icon = rememberVectorPainter(image = Icons.Default.Edit),
        buttonSize = ButtonSize.MEDIUM,
    )
}

/**
 * Builds a fixed sample state for the previews. A saveable boolean drives agreedToTerms, so
 * toggling the checkbox in a preview also enables the publish button.
 */
@Composable
private fun ResaleOfferSummaryPreviewContent(
    error: SDKException? = null,
) {
    val isAcceptedTermsAndConditions = rememberSaveable { mutableStateOf(false) }
    ResaleOfferSummaryContent(
        modifier = Modifier.fillMaxSize(),
        uiState = ResaleOfferSummaryUiState(
            eventName = "Die Udo Juergens Story",
            eventLocation = "ZAG Arena",
            eventDate = "Friday, 19.12.2028 - 8:00 pm",
            selectedTickets = listOf(
                "Upper Tribune - Row 12 - Seat 3 - Standard price - John Doe",
                "Upper Tribune - Row 12 - Seat 4 - Standard price - Jane Doe",
                "Upper Tribune - Row 12 - Seat 5 - Standard price - Justin Doe",
            ),
            sellingPrice = "112.65 EUR",
            serviceFee = "11.27 EUR",
            payout = "101.38 EUR",
            offerStart = "Thu, 05/09/2024  01:50 PM CEST",
            offerEnd = "Mon, 12/10/2024  08:00 PM CEST",
            payoutType = ResalePaymentReferenceType.CREDIT_CARD,
            payoutAccountNumber = "**** 8036",
            agreedToTerms = isAcceptedTermsAndConditions.value,
            sdkError = error,
        ),
        onAgreedToTermsChanged = { accepted -> isAcceptedTermsAndConditions.value = accepted },
        onEditTicketSelectionClick = {},
        onPublishOfferClick = {},
        onEditPayoutMethodClick = {},
        onEditOfferDetailsClick = {},
        onErrorDismissed = {},
        onTermsClick = { _ -> },
        onPrivacyClick = { _ -> },
        onBackClick = {},
        onCloseDialog = {},
    )
}

/**
 * Renders the container with forceEncoreColors set to false.
 */
@Composable
private fun Preview_ResaleOfferSummary_Light() {
    ResaleOfferSummaryPreviewContainer(forceEncoreColors = false)
}

/**
 * Renders the container with forceEncoreColors set to false.
 */
@Composable
private fun Preview_ResaleOfferSummary_Dark() {
    ResaleOfferSummaryPreviewContainer(forceEncoreColors = false)
}

/**
 * Renders with forced Encore colors.
 */
@Composable
private fun Preview_ResaleOfferSummary_Encore() {
    ResaleOfferSummaryPreviewContainer(forceEncoreColors = true)
}

/**
 * Passes GeneralError.Unknown as the sample sdkError, so the scaffold is rendered with its error
 * input set.
 */
@Composable
private fun Preview_ResaleOfferSummary_Error() {
    ResaleOfferSummaryPreviewContainer(
        forceEncoreColors = false,
        error = GeneralError.Unknown(),
    )
}

/**
 * Wraps the preview content in EDSAppTheme with the given color flag and forwards the optional
 * error into the sample state.
 */
@Composable
private fun ResaleOfferSummaryPreviewContainer(forceEncoreColors: Boolean, error: SDKException? = null) {
    EDSAppTheme(forceEncoreColors = forceEncoreColors) {
        ResaleOfferSummaryPreviewContent(error)
    }
}

/**
 * Builds the agreement sentence from a localized template and makes each anchor in it clickable.
 * Each link calls its handler with the href taken from the text, and the sentence is rendered as
 * one Text.
 */
@Composable
private fun ResaleAgreementText(
    termsUrl: String,
    privacyUrl: String,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // termsUrl and privacyUrl are the template arguments, in that order.
    val rawText = rememberLocalizedTextRes(
        WalletTextRes.resale_create_summary_condition_text,
        listOf(termsUrl, privacyUrl),
    )

    // Anchor tags in the localized text become clickable links; the first one opens the terms.
    val regex = remember { Regex("""<a href="([^"]*)">(.+?)</a>""") }

    val linkStyle = SpanStyle(
        color = LocalColors.current.content.accent,
        fontWeight = FontWeight.Bold,
    )

    val annotatedString = buildAnnotatedString {
        // lastEnd marks where the last match ended, so plain text between anchors is copied
        // unchanged. For "Accept <a href="t">Terms</a> and <a href="p">Privacy</a>." the output is
        // "Accept ", then link "Terms" with onTermsClick("t"), then " and ", then link "Privacy"
        // with onPrivacyClick("p"), then "." as the tail.
        var lastEnd = 0
        var linkIndex = 0

        // linkIndex is incremented before it is used, so the first match counts as 1. The second
        // match, and any further match, goes to onPrivacyClick.
        regex.findAll(rawText).forEach { match ->
            linkIndex++
            append(rawText.substring(lastEnd, match.range.first))

            // Group 1 is the href and group 2 is the visible text. The callback receives the href
            // exactly as it appears in the localized string.
            val url = match.groupValues[1]
            val linkText = match.groupValues[2]
            val callback = if (linkIndex == 1) onTermsClick else onPrivacyClick

            // The URL also serves as the annotation tag. The listener calls the chosen callback
            // with that URL, and the link text is drawn in the bold accent style.
            withLink(
                LinkAnnotation.Clickable(
                    tag = url,
                    linkInteractionListener = remember(callback, url) { LinkInteractionListener { callback(url) } },
                ),
            ) {
                withStyle(linkStyle) {
                    append(linkText)
                }
            }

            // range.last is inclusive, so plain copying resumes one character after the closing
            // tag.
            lastEnd = match.range.last + 1
        }

        // Appends any text after the last anchor. When the template has no anchors, lastEnd is
        // still 0, so the whole string is appended as plain text.
        if (lastEnd < rawText.length) {
            append(rawText.substring(lastEnd))
        }
    }

    // Material3 Text is used here because it takes the AnnotatedString directly, which keeps the
    // link annotations clickable.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = LocalColors.current.content.primary,
        style = LocalTextStyles.current.paragraph.default.small,
    )
}
