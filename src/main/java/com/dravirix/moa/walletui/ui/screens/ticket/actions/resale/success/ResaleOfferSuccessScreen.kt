/*
 * Shows the confirmation page that closes the resale create or edit flow: a check-mark header, a
 * card with numbered next steps, and a full-width done button. ResaleOfferSuccessScreen resolves
 * localized strings, picks the title and close route from navArgs.isEditMode, logs tracking
 * events, and hands plain strings and callbacks to ResaleOfferSuccessContent. Because the content
 * composable holds no navigation or tracking, the preview functions can render it with no-op
 * callbacks. Both the scaffold's close action and the done button end in the same close lambda,
 * but only the done button logs the continue event first.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Resale offer confirmation screen shown at the end of the create or edit resale flow.
 *
 * @param navArgs Navigation arguments; tells whether an existing offer was edited.
 * @param navigator Destination navigator used to close the create/edit flow on completion.
 * @param resaleTrackingService Tracking service for the confirmation events.
 */
@Composable
fun ResaleOfferSuccessScreen(
    navArgs: ResaleOfferSuccessNavArgs,
    navigator: DestinationsNavigator,
    resaleTrackingService: ResaleTrackingService = ResaleTrackingService(AddonSDK.trackingService()),
) {
    // Read from the composition local once per composition; it is only passed on in edit mode,
    // where closeEditFlow receives it.
    val isDetailGraphInactive = !LocalAppDisplayInformation.current.isDetailGraphActive

    // Keyed on Unit, so the viewed event fires when the screen enters composition and not again on
    // recomposition; a fresh entry into composition logs it again.
    LaunchedEffect(Unit) {
        resaleTrackingService.trackOfferConfirmationViewed()
    }

    // The list order sets the step numbers shown in the card, so the entry for next_1 appears as
    // "1." and next_4 as "4.".
    val nextSteps = listOf(
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_1),
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_2),
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_3),
        rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_4),
    )

    // Shared by the scaffold's close action and the done button, so both leave the flow the same
    // way. Edit mode goes through closeEditFlow with the detail-graph flag, and create mode goes
    // through closeResaleFlow.
    val onCloseDialog = {
        if (navArgs.isEditMode) {
            DialogDestinationNavigator.closeEditFlow(navigator, isDetailGraphInactive)
        } else {
            DialogDestinationNavigator.closeResaleFlow(navigator)
        }
    }

    // The modifier below is built inside this theme block, so LocalColors.current there reads the
    // themed page background rather than an outer value.
    EDSAppTheme {
        ResaleOfferSuccessContent(
            successTitle = rememberLocalizedTextRes(
                if (navArgs.isEditMode) {
                    WalletTextRes.resale_edit_confirmation_success
                } else {
                    WalletTextRes.resale_create_confirmation_success
                },
            ),
            nextStepsTitle = rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next),
            nextSteps = nextSteps,
            doneButtonText = rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_continue),
            onCloseDialog = onCloseDialog,
            onDoneClick = {
                resaleTrackingService.trackOfferConfirmationContinueClicked()
                onCloseDialog.invoke()
            },
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.page.background.primary)
                .statusBarsPadding(),
        )
    }
}

/**
 * Stateless layout that takes already-resolved strings and callbacks and keeps no state of its
 * own, so the screen and the preview content can both drive it.
 */
@Composable
fun ResaleOfferSuccessContent(
    successTitle: String,
    nextStepsTitle: String,
    nextSteps: List<String>,
    doneButtonText: String,
    onCloseDialog: () -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold passes contentPadding to the body; it is applied before the horizontal page
    // padding, so the list sits inside the scaffold's area and is then inset again at the sides.
    ResaleFlowScaffold(
        onCloseDialog = onCloseDialog,
        modifier = modifier,
    ) { contentPadding ->
        val dims = LocalDimens.current

        // Holds two keyed items, the header and the card, separated by the xxl container gap and
        // centered horizontally; the top and bottom padding scroll with the content.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = dims.page.padding.xxs),
            contentPadding = PaddingValues(
                top = dims.page.padding.xs,
                bottom = dims.page.padding.xs,
            ),
            verticalArrangement = Arrangement.spacedBy(dims.container.gap.xxl),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed keys let the lazy list keep each item's identity across recompositions.
            item(key = "successHeader") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(25.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Decorative check mark with a null content description, so accessibility
                    // services skip it and the title below carries the message.
                    Icon(
                        painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CIRCLE_CHECK_MARK),
                        contentDescription = null,
                        modifier = Modifier.size(100.dp),
                        tint = LocalColors.current.content.accent,
                    )
                    EDSAppText(
                        text = successTitle,
                        style = LocalTextStyles.current.title.emphasize.small,
                        color = LocalColors.current.content.primary,
                    )
                }
            }

            item(key = "successCard") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(LocalDimens.current.container.radius.md))
                        .border(
                            width = LocalDimens.current.container.border.xs,
                            color = LocalColors.current.container.border.tertiary,
                            shape = RoundedCornerShape(LocalDimens.current.container.radius.md),
                        )
                        .padding(LocalDimens.current.container.padding.xs),
                    verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xl),
                ) {
                    EDSAppText(
                        text = nextStepsTitle,
                        style = LocalTextStyles.current.title.emphasize.small,
                        color = LocalColors.current.content.primary,
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs)) {
                        // Each step becomes a row with its number and text; an empty list renders
                        // the card with its title and button but no rows.
                        nextSteps.forEachIndexed { index, step ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Step numbers start at 1.
                                EDSAppText(
                                    text = "${index + 1}.",
                                    style = LocalTextStyles.current.paragraph.default.medium,
                                    color = LocalColors.current.content.primary,
                                )
                                // Weight 1f gives the step text the width left after the number,
                                // so long steps wrap in their own column instead of pushing the
                                // number aside.
                                EDSAppText(
                                    text = step,
                                    style = LocalTextStyles.current.paragraph.default.medium,
                                    modifier = Modifier.weight(1f),
                                    color = LocalColors.current.content.primary,
                                )
                            }
                        }
                    }

                    // Full-width primary button that runs onDoneClick; on the real screen that
                    // logs the event and then closes the flow.
                    EDSAppSquareButton(
                        text = doneButtonText,
                        onClick = onDoneClick,
                        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                        buttonSize = ButtonSize.MEDIUM,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

@Composable
private fun Preview_ResaleOfferSuccess_Light() {
    // Renders the preview container without the Encore theme.
    ResaleOfferSuccessPreviewContainer(isEncoreThemed = false)
}

@Composable
private fun Preview_ResaleOfferSuccess_Dark() {
    ResaleOfferSuccessPreviewContainer(isEncoreThemed = false)
}

/**
 * Renders the preview container with the Encore theme turned on.
 */
@Composable
private fun Preview_ResaleOfferSuccess_Encore() {
    ResaleOfferSuccessPreviewContainer(isEncoreThemed = true)
}

/**
 * Wraps the shared preview content in EDSAppTheme and only toggles useEncoreTheme, so each preview
 * differs only in the theme flag it passes.
 */
@Composable
private fun ResaleOfferSuccessPreviewContainer(isEncoreThemed: Boolean) {
    EDSAppTheme(useEncoreTheme = isEncoreThemed) {
        ResaleOfferSuccessPreviewContent()
    }
}

/**
 * Uses the create-mode strings and no-op callbacks, so it renders the layout without a navigator,
 * navigation arguments or a tracking service.
 */
@Composable
internal fun ResaleOfferSuccessPreviewContent() {
    ResaleOfferSuccessContent(
        successTitle = rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_success),
        nextStepsTitle = rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next),
        nextSteps = listOf(
            rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_1),
            rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_2),
            rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_3),
            rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_4),
        ),
        doneButtonText = rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_continue),
        onCloseDialog = {},
        onDoneClick = {},
        modifier = Modifier.fillMaxSize(),
    )
}
