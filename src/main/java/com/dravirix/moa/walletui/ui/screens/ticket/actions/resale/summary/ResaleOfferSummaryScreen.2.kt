package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

private fun onCancelClick(
    model: ResaleOfferSummaryViewModel,
    navigator: DestinationsNavigator,
    isEditFlow: Boolean,
    state: State<ResaleOfferSummaryUiState>,
) {
    // Tracking runs before either close call, so a cancel is recorded whichever flow is closed.
    model.trackCancelClicked()
    // The branch is chosen from the UI state read at click time; isEditFlow only matters on the
    // edit branch, where it is passed on to closeEditFlow.
    if (state.value.isEditMode) {
        DialogDestinationNavigator.closeEditFlow(navigator, isEditFlow)
    } else {
        DialogDestinationNavigator.closeResaleFlow(navigator)
    }
}

private fun openTerms(
    context: Context,
    model: ResaleOfferSummaryViewModel,
    title: String,
    url: String,
) {
    // getActivity may return null, and then no web view is opened.
    context.getActivity()?.also {
        WebViewIntentActions.startWebViewActivity(it, title, url, WebViewAction.WEB_PAGE)
    }
    // Tracking is outside the null check, so the terms click is recorded even when no web view
    // opens.
    model.trackTermsClicked()
}

private fun openPrivacy(
    context: Context,
    model: ResaleOfferSummaryViewModel,
    title: String,
    url: String,
) {
    // Same as openTerms: no web view without an activity, but the privacy click is still tracked.
    context.getActivity()?.also {
        WebViewIntentActions.startWebViewActivity(it, title, url, WebViewAction.WEB_PAGE)
    }
    model.trackPrivacyClicked()
}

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
    // onErrorDismissed defaults to a no-op, so a caller showing sdkError must pass its own handler
    // to clear the error.
    ResaleFlowScaffold(
        modifier = modifier,
        error = uiState.sdkError,
        footer = {
            // Publish button, enabled only once the terms have been accepted
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(localColors.current.page.background.primary)
                    .padding(localDimens.current.page.padding.xxs),
                contentAlignment = Alignment.TopStart,
            ) {
                // The label follows isEditMode, the same flag onCancelClick uses to pick which
                // flow to close.
                EDSAppSquareButton(
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    textContent = rememberLocalizedTextRes(
                        if (uiState.isEditMode) {
                            WalletTextRes.resale_edit_summary_continue
                        } else {
                            WalletTextRes.resale_create_summary_continue
                        },
                    ),
                    onClick = onPublishOfferClick,
                    enabled = uiState.agreedToTerms,
                    loading = uiState.isLoading,
                    size = ButtonSize.MEDIUM,
                )
            }
        },
        onErrorDismissed = onErrorDismissed,
        onBackClick = onBackClick,
        onCloseDialog = onCloseDialog,
        content = { paddingValues ->
            SummaryBody(
                state = uiState,
                onEditTicketSelectionClick = onEditTicketSelectionClick,
                onEditOfferDetailsClick = onEditOfferDetailsClick,
                onEditPayoutMethodClick = onEditPayoutMethodClick,
                onAgreedToTermsChanged = onAgreedToTermsChanged,
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
                paddingValues = paddingValues,
            )
        },
    )
}
