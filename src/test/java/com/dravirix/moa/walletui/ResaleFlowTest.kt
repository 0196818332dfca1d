/*
 * Drives the wallet's resale flow end to end in Compose UI tests. A Robolectric ComponentActivity
 * hosts the flow for a ResaleOfferDraft, and a local ResaleApiServer answers as the resale API the
 * flow calls. Each test clicks through ticket selection, the summary with its checkbox, publishing
 * or saving, the success screen and error dialogs. It then checks the server's recorded offers,
 * the draft's summary, the activities started and the events logged under the TrackingService tag.
 */
package com.dravirix.moa.walletui

import android.app.Activity
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferDraft
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import androidx.activity.ComponentActivity
import de.dravirix.app.wallet.exampleDraft
import de.dravirix.app.wallet.hostResaleFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import resaleapi.ResaleApiServer

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ResaleFlowTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly started server,
     * which tearDown stops.
     */
    private val server = ResaleApiServer().start()
    private val hint = "Tickets from different orders can't be offered together."

    @Before
    fun setUp() {
        // An Unconfined Main dispatcher runs coroutines launched on Main straight away on the
        // calling thread, so the flow's state changes happen during the test's clicks.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Points the flow at this test's server; it is set here, before any test body calls
        // flow().
        System.setProperty("dravirix.moa.resaleApi", server.url)
    }

    @After
    fun tearDown() {
        server.stop()
        Dispatchers.resetMain()
    }

    private fun flow(draft: ResaleOfferDraft = exampleDraft(), detailPane: Boolean = false, block: ComposeUiTest.(ComponentActivity) -> Unit) {
        // setup() takes the activity through creation to the resumed state before hostResaleFlow
        // attaches the flow to it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.hostResaleFlow(draft, detailPane)
        // Renders the activity's content in a 400 by 1600 test window and runs the test body with
        // the activity as its argument, so a test can read the activity's shadow for started
        // activities.
        runDesktopComposeUiTest(400, 1600) {
            setContent { activity.content!!() }
            block(activity)
        }
    }

    /**
     * Takes the messages logged under the TrackingService tag and keeps the second space-separated
     * word of each as the event name. Every such message therefore needs at least two words, or
     * the index throws.
     */
    private fun tracked() = ShadowLog.getLogsForTag("TrackingService").map { it.msg.split(" ")[1] }

    @Test
    fun ticketSelectionKeepsOneOrderAndContinuesWithTheSelection() = flow {
        // The hint about tickets from different orders shows at first. It goes away once seat 3 is
        // clicked, while Continue stays disabled.
        onNodeWithText("Sell tickets").performClick()
        onNodeWithText(hint).assertExists()
        onNodeWithText("Row 12, Seat 3").performClick()
        onNodeWithText(hint).assertDoesNotExist()
        onNodeWithText("Continue").assertIsNotEnabled()
        onNodeWithText("Row 12, Seat 7").performClick()
        onNodeWithText("Row 12, Seat 8").performClick()
        onNodeWithText("Row 12, Seat 3").performClick()
        onNodeWithText("Row 12, Seat 8").performClick()
        // After seats 7, 8, 3 and 8 are clicked in turn, the hint is back and Continue is enabled,
        // and the summary built from this selection holds only t3.
        onNodeWithText(hint).assertExists()
        onNodeWithText("Continue").assertIsEnabled().performClick()
        // Reads the draft from Koin's global context, the instance the flow writes its summary
        // into. The test waits because the summary arrives only after the server answers.
        val draft = GlobalContext.get().get<ResaleOfferDraft>()
        waitUntil { draft.summary != null }
        assertEquals(listOf("t3"), draft.summary!!.tickets.map { it.ticketId })
    }

    @Test
    fun continueErrorShowsAndIsDismissed() = flow {
        // Stopping the server before Continue makes the request fail, which shows the generic
        // error dialog.
        server.stop()
        onNodeWithText("Sell tickets").performClick()
        onNodeWithText("Continue").performClick()
        waitUntil { onAllNodesWithTextCount("Something went wrong") == 1 }
        onNodeWithText("OK").performClick()
        onNodeWithText("Something went wrong").assertDoesNotExist()
    }

    /**
     * Counts matching nodes instead of asserting, so waitUntil can keep polling while the text is
     * still absent instead of failing on a thrown assertion.
     */
    private fun ComposeUiTest.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    /**
     * Takes the default path from the start screen to the summary. It waits up to 5 seconds for
     * Publish offer, which shows that the summary has loaded.
     */
    private fun ComposeUiTest.toSummary() {
        onNodeWithText("Sell tickets").performClick()
        onNodeWithText("Continue").performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Publish offer") == 1 }
    }

    @Test
    fun summaryPublishesOnceTermsAreCheckedAndTheSuccessScreenReturnsToTheSellerArea() = flow(exampleDraft(pricePerTicket = 20.0, selected = setOf("t1", "t2"))) {
        toSummary()
        onNodeWithText("Sector Upper Tribune - Row 12, Seat 4 - Standard price - Jane Doe").assertExists()
        // Edit offer details goes back to ticket selection, and Continue then prepares the summary
        // again.
        onNodeWithText("Edit offer details").performClick()
        onNodeWithText("Select your tickets").assertExists()
        onNodeWithText("Continue").performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Publish offer") == 1 }
        // Publish offer stays disabled until the one toggleable node, the terms checkbox, is
        // checked.
        onNodeWithText("Publish offer").assertIsNotEnabled()
        onNode(isToggleable()).performClick()
        onNodeWithText("Publish offer").assertIsEnabled().performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Your tickets are on offer!") == 1 }
        // The server records the published offer as offer-1 with both selected tickets.
        assertEquals(mapOf("offer-1" to listOf("t1", "t2")), server.offers)
        // Reaching the success screen logs the confirmation-viewed event. Done then logs the
        // continue-clicked event and returns to the seller area.
        assertEquals("resale_offer_confirmation_viewed", tracked().last())
        onNodeWithText("Done").performClick()
        onNodeWithText("Resell your tickets").assertExists()
        assertEquals("resale_offer_confirmation_continue_clicked", tracked().last())
    }

    @Test
    fun editSavesTheChangesAndOpensTheSuccessScreenInEditModeInTheDetailPane() =
        flow(exampleDraft("offer-7", selected = setOf("t3", "t4")), detailPane = true) {
            // The draft carries offer-7 and the server already holds that offer with t3, so the
            // summary offers Save changes instead of Publish offer.
            server.offers["offer-7"] = listOf("t3")
            onNodeWithText("Sell tickets").performClick()
            onNodeWithText("Continue").performClick()
            waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Save changes") == 1 }
            onNode(isToggleable()).performClick()
            onNodeWithText("Save changes").performClick()
            waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Your offer has been updated!") == 1 }
            // Saving replaces the tickets of offer-7 on the server with the draft's t3 and t4.
            assertEquals(mapOf("offer-7" to listOf("t3", "t4")), server.offers)
            onNodeWithText("Done").performClick()
            onNodeWithText("Resell your tickets").assertExists()
        }

    @Test
    fun summaryShowsTheApiErrorUntilDismissed() = flow {
        // Seeding t1 under offer-7 makes publishing the default draft fail with the server's
        // message naming t1. After OK the user is still on the summary.
        server.offers["offer-7"] = listOf("t1")
        toSummary()
        onNode(isToggleable()).performClick()
        onNodeWithText("Publish offer").performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Ticket t1 is already on offer") == 1 }
        onNodeWithText("OK").performClick()
        onNodeWithText("Ticket t1 is already on offer").assertDoesNotExist()
        onNodeWithText("Publish offer").assertExists()
    }

    @Test
    fun payoutEditOpensThePayoutPageAndPreparesTheOfferAgainWhenCompleted() = flow { activity ->
        toSummary()
        onNodeWithText("Credit card **** 8036").assertExists()
        onNodeWithText("Edit payout method").performClick()
        val shadow = shadowOf(activity)
        // The payout page is started for a result without blocking, so the test waits for it and
        // then checks that its URL is the server's /payout page.
        waitUntil(timeoutMillis = 5_000) { shadow.peekNextStartedActivityForResult() != null }
        val started = shadow.nextStartedActivityForResult.intent
        assertEquals("${server.url}/payout", started.getStringExtra(WebViewIntentActions.EXTRA_URL))
        // The server's payout is changed before RESULT_OK is sent. When the bank account then
        // shows, the summary must have asked the server again, and the returned-after-payout-edit
        // event must be logged.
        server.payoutType = "BANK_ACCOUNT"
        server.payoutAccount = "**** 3000"
        // Delivers the result on the UI thread once Compose is idle.
        runOnIdle { shadow.receiveResult(started, Activity.RESULT_OK, null) }
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Bank account **** 3000") == 1 }
        assertEquals("resale_summary_returned_after_payout_edit", tracked().last())
    }
}
