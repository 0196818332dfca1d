package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.WebViewLauncherHandler
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ResaleOfferSummaryScreen(
    navigator: DestinationsNavigator,
    model: ResaleOfferSummaryViewModel = koinViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Root and detail-pane graphs register separate destinations, so every back-stack pop below
    // must pick the variant matching the active graph.
    val isRootNavGraph = !LocalAppDisplayInformation.current.isDetailGraphActive()
    val context = LocalContext.current
    val conditionLabel = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_condition)

    EDSAppTheme {
        ResaleOfferSummaryContent(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.page.background.primary)
                .statusBarsPadding(),
            uiState = uiState,
            onConditionCheckedChange = remember(model) { model::onConditionCheckedChange },
            onEditOfferDetailsClick = remember(model, navigator) {
                {
                    // Tracking runs before navigateUp so it is recorded while this screen is still
                    // on the stack.
                    model.trackEditOfferDetailsClicked()
                    navigator.navigateUp()
                }
            },
            onEditTicketsClick = remember(model, navigator, isRootNavGraph, uiState) {
                {
                    with(uiState) { editTicketsAction(model, navigator, isRootNavGraph) }
                }
            },
            onEditPayoutMethodClick = remember(isRootNavGraph, navigator, model) {
                {
                    val targetLocation = if (isRootNavGraph) {
                        RootFanSaleTicketSelectionScreenDestination
                    } else {
                        DetailPaneFanSaleTicketSelectionScreenDestination
                    }
                    // inclusive = false pops everything above the target but keeps the target
                    // itself on the stack as the visible screen.
                    navigator.popBackStack(targetLocation, false)

                    model.trackEditTicketsClicked()
                }
            },
            onPublishClick = remember(model) { model::publishOffer },
            onBackClick = remember(navigator) { { navigator.navigateUp() } },
            onEventPolicyClick = remember(model, context, conditionLabel) {
                { url ->
                    launchWebUrlFromSummary(context, model, conditionLabel, url)
                }
            },
            onEditEventPolicyClick = remember(model, context, conditionLabel) {
                { url ->
                    launchWebUrlFromEdit(context, model, conditionLabel, url)
                }
            },
            onSpecialBookingTermsClick = remember(model) {
                model::trackSpecialBookingTermsLinkClicked
            },
            onVerificationInfoClick = remember(model) {
                model::trackVarifiedResaleSeller
            },
        )

        // The event fires once; onConsumed clears it in the view model so recomposition or a
        // configuration change cannot repeat the pop.
        NavigationEventEffect(
            event = uiState.onOfferPublished,
            onConsumed = remember(model) { model::resetNavigationEvents },
            action = {
                if (isRootNavGraph) {
                    navigator.popBackStack(RootFanSaleSellerAreaScreenDestination, false)
                } else {
                    navigator.popBackStack(DetailPaneFanSaleSellerAreaScreenDestination, false)
                }
            }
        )

        // An edit that completes leaves through the same seller-area pop as a new publish, again
        // keeping that screen.
        NavigationEventEffect(
            event = uiState.onEditCompleted,
            onConsumed = remember(model) { model::resetNavigationEvents },
            action = {
                if (isRootNavGraph) {
                    navigator.popBackStack(RootFanSaleSellerAreaScreenDestination, false)
                } else {
                    navigator.popBackStack(DetailPaneFanSaleSellerAreaScreenDestination, false)
                }
            }
        )

        // Finishing the payout web flow re-runs offer preparation so the summary reflects the new
        // payout method; cancelling leaves this screen instead.
        WebViewLauncherHandler(
            webViewEvent = uiState.onEditPayoutUrlReady,
            onConsumed = remember(model) {
                // All three one-shot events share this reset, so consuming any one of them clears
                // the others too.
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
