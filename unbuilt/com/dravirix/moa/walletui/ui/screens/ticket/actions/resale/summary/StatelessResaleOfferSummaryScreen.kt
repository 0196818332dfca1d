/*
 * Draws the resale offer summary inside a Scaffold: a top bar with a back button, a bottom bar
 * whose button calls onNextClicked, and a column with the event heading, the listing title and
 * three summary cards. Values arrive as finished strings and leave only through the two click
 * callbacks. This code changes only two things: it uppercases the button label and puts the
 * localized none text in place of an empty payment method. OfferSummaryContent groups the offer
 * strings into the cards, and each card line is a SummaryDetailsValue row with a fixed-width label
 * beside its value.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import org.jetbrains.compose.resources.stringResource

/**
 * Stateless summary screen. Every value arrives preformatted as a string, and navigation is left
 * to the two callbacks.
 */
@Composable
internal fun ResaleOfferSummaryScreen(
    eventCategory: String,
    eventName: String,
    eventDetails: String,
    eventVenue: String,
    offererName: String,
    offerPrice: String,
    offerSite: String,
    offerCategory: String,
    offerPaymentMethod: String,
    offerPaymentDetails: String,
    onBackClicked: () -> Unit,
    onNextClicked: () -> Unit
) {
    // Neither bar holds state: the back icon calls onBackClicked and the bottom button calls
    // onNextClicked directly. The button label is resolved from resources and then uppercased with
    // Kotlin's uppercase(), which uses the invariant locale rather than the device's.
    Scaffold(
        topBar = {
            EDSAppTopAppBar(
                startIcons = {
                    EDSAppIconButton(
                        color = EDSAppIconButtonColors.Primary,
                        animation = EDSAppIconButtonAnimation.Pulse,
                        elevation = EDSAppDropShadow.Elevation0,
                        onClick = onBackClicked,
                        icon = EDSAppIconToken.NavigationArrowLeft.Icon()
                    )
                },
                actions = { }
            )
        },
        bottomBar = {
            DravirixResalePrimaryButtonBar(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(Res.string.resale_offer_create_resale)
                    .uppercase(),
                onClick = onNextClicked
            )
        }
    ) {
        // it is the padding the Scaffold leaves for its bars, and dropping it would draw the
        // column under the top bar. OfferSummaryContent has no layout of its own, so its cards
        // become children of this column, which stacks and spaces them too.
        Column(
            modifier = Modifier.padding(it),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.padding.lg)
        ) {
            // Keeps the event title and subtitle together, so the outer lg spacing is not put
            // between them.
            Column {
                SPeventEventSummaryTitle(eventName)
                // Category, details and venue are passed by position, so swapping two of these
                // strings still compiles but shows them in the wrong places.
                SPeventEventSummarySubTitle(eventCategory, eventDetails, eventVenue)
            }
            InsertListingTitle(
                stringResource(Res.string.ticket_action_insert_resale_yout_offer)
            )
            // This adds gap.md on top of the parent's spacedBy, so the cards start lg + md + lg
            // below the listing title.
            Spacer(modifier = Modifier.height(LocalDimens.current.container.gap.md))
            // Named arguments keep the six same-typed strings from being crossed.
            OfferSummaryContent(
                offererName = offererName,
                offerPrice = offerPrice,
                offerSite = offerSite,
                offerCategory = offerCategory,
                offerPaymentMethod = offerPaymentMethod,
                offerPaymentDetails = offerPaymentDetails
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun PreviewResaleOfferSummaryScreen() {
    // The callbacks are empty, so back and next do nothing in the preview. Wrapping the screen in
    // EDSAppTheme makes its LocalColors, LocalDimens and LocalTextStyles reads happen inside that
    // theme.
    EDSAppTheme {
        // Sample values only, for the IDE preview.
        ResaleOfferSummaryScreen(
            eventCategory = "Category",
            eventName = "EventName",
            eventDetails = "Details",
            eventVenue = "Venue",
            offererName = "John",
            offerPrice = "39,90€",
            offerSite = "BletchleyPark",
            offerCategory = "Category",
            offerPaymentMethod = "Visa",
            offerPaymentDetails = "**** **** **** 1234",
            onBackClicked = {

            },
            onNextClicked = {

            }
        )
    }
}

/**
 * Emits its three cards with no layout of its own and relies on the calling column to stack and
 * space them, in the order written here.
 */
@Composable
private fun OfferSummaryContent(
    offererName: String,
    offerPrice: String,
    offerSite: String,
    offerCategory: String,
    offerPaymentMethod: String,
    offerPaymentDetails: String
) {
    ResaleSummaryCard(
        title = stringResource(Res.string.summary_your_details),
        content = {
            SummaryDetailsValue(label = stringResource(Res.string.summary_your_name), value = offererName)
        }
    )
    // The gap.xs spacer is this card's first content, so only this card starts its rows that much
    // lower. The rows then run price, site and category.
    ResaleSummaryCard(
        title = stringResource(Res.string.summary_offer_details),
        content = {
            Spacer(modifier = Modifier.height(LocalDimens.current.container.gap.xs))
            SummaryDetailsValue(label = stringResource(Res.string.summary_your_offer), value = offerPrice)
            SummaryDetailsValue(label = stringResource(Res.string.summary_offer_site), value = offerSite)
            SummaryDetailsValue(
                label = stringResource(Res.string.summary_offer_category),
                value = offerCategory
            )
        }
    )
    // An empty payment method shows the localized "none" text. The payment details go in as the
    // label with an empty value, so they render in the fixed-width label column and style.
    ResaleSummaryCard(
        title = stringResource(Res.string.summary_payment_details),
        content = {
            SummaryDetailsValue(
                label = stringResource(Res.string.summary_payment_method),
                value = offerPaymentMethod.ifEmpty { stringResource(Res.string.none) }
            )
            SummaryDetailsValue(
                label = offerPaymentDetails,
                value = ""
            )
        }
    )
}

/**
 * Both texts take their padding from E2E.dims.container.padding.xs rather than
 * LocalDimens.current. When value is empty, as in the payment details row, the row shows the label
 * alone, with the value's padding still after it.
 */
@Composable
private fun SummaryDetailsValue(
    label: String,
    value: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 100.dp width keeps values lined up in one column across rows. The padding sits
        // inside that width, so long labels wrap within what remains.
        EDSAppText(
            modifier = Modifier.width(100.dp).padding(E2E.dims.container.padding.xs),
            style = LocalTextStyles.current.body.emphasize.small,
            text = label,
            color = LocalColors.current.content.secondary
        )
        // This text is measured after the fixed-width label, so it gets what is left of the row
        // and wraps there. If one text runs to more lines, CenterVertically centres the other
        // against it.
        EDSAppText(
            modifier = Modifier.padding(E2E.dims.container.padding.xs),
            style = LocalTextStyles.current.body.regular.medium,
            text = value,
            color = LocalColors.current.content.primary
        )
    }
}

/**
 * Forwards the label, the click and the caller's modifier (fillMaxWidth in this file) to
 * PrimaryButtons.ButtonBar, with the primary appearance fixed.
 */
@Composable
private fun DravirixResalePrimaryButtonBar(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit
) {
    PrimaryButtons.ButtonBar(
        modifier = modifier,
        appearance = EDSAppButtonAppearance.Primary,
        text = label,
        onClick = onClick
    )
}
