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
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferDraft
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessNavArgs
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSuccessScreenDestination
import de.dravirix.app.wallet.ResaleFlowExampleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resaleapi.ResaleApiServer

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ResaleFlowTest {
    private val server = ResaleApiServer().start()
    private val hint = "Tickets from different orders can't be offered together."

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        System.setProperty("dravirix.moa.resaleApi", server.url)
        AddonSDK.trackingService().events.clear()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        Dispatchers.resetMain()
    }

    private fun flow(block: ComposeUiTest.(ResaleFlowExampleActivity) -> Unit) {
        val activity = Robolectric.buildActivity(ResaleFlowExampleActivity::class.java).setup().get()
        runDesktopComposeUiTest(400, 1600) {
            setContent { activity.content!!() }
            block(activity)
        }
    }

    private fun tracked() = AddonSDK.trackingService().events.map { it.name }

    @Test
    fun ticketSelectionKeepsOneOrderAndContinuesWithTheSelection() = flow {
        onNodeWithText("Sell tickets").performClick()
        onNodeWithText(hint).assertExists()
        onNodeWithText("Row 12, Seat 3").performClick()
        onNodeWithText(hint).assertDoesNotExist()
        onNodeWithText("Continue").assertIsNotEnabled()
        onNodeWithText("Row 12, Seat 7").performClick()
        onNodeWithText("Row 12, Seat 8").performClick()
        onNodeWithText("Row 12, Seat 3").performClick()
        onNodeWithText("Row 12, Seat 8").performClick()
        onNodeWithText(hint).assertExists()
        onNodeWithText("Continue").assertIsEnabled().performClick()
        val draft = GlobalContext.get().get<ResaleOfferDraft>()
        waitUntil { draft.summary != null }
        assertEquals(listOf("t3"), draft.summary!!.tickets.map { it.ticketId })
    }

    @Test
    fun continueErrorShowsAndIsDismissed() = flow {
        server.stop()
        onNodeWithText("Sell tickets").performClick()
        onNodeWithText("Continue").performClick()
        waitUntil { onAllNodesWithTextCount("Something went wrong") == 1 }
        onNodeWithText("OK").performClick()
        onNodeWithText("Something went wrong").assertDoesNotExist()
    }

    @Test
    fun successScreenThroughEachDestinationTracksAndClosesTheFlow() = flow { activity ->
        for (destination in listOf(ResaleOfferSuccessScreenDestination, DetailPaneResaleOfferSuccessScreenDestination)) {
            for (isEditMode in listOf(false, true)) {
                val viewed = tracked().count { it == "resale_offer_confirmation_viewed" }
                runOnIdle { activity.navController.navigate(destination(ResaleOfferSuccessNavArgs(isEditMode)).route) }
                onNodeWithText(if (isEditMode) "Your offer has been updated!" else "Your tickets are on offer!").assertExists()
                assertEquals(viewed + 1, tracked().count { it == "resale_offer_confirmation_viewed" })
                onNodeWithText("Done").performClick()
                onNodeWithText("Resell your tickets").assertExists()
                assertEquals("resale_offer_confirmation_continue_clicked", tracked().last())
            }
        }
    }

    private fun ComposeUiTest.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    private fun ComposeUiTest.toSummary() {
        onNodeWithText("Sell tickets").performClick()
        onNodeWithText("Continue").performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Publish offer") == 1 }
    }

    @Test
    fun summaryPublishesOnceTermsAreCheckedAndReturnsToTheSellerArea() = flow {
        toSummary()
        onNodeWithText("Edit offer details").performClick()
        onNodeWithText("Select your tickets").assertExists()
        onNodeWithText("Continue").performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Publish offer") == 1 }
        onNodeWithText("Publish offer").assertIsNotEnabled()
        onNode(isToggleable()).performClick()
        onNodeWithText("Publish offer").assertIsEnabled().performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Resell your tickets") == 1 }
        assertEquals(mapOf("offer-1" to listOf("t1")), server.offers)
    }

    @Test
    fun summaryShowsTheApiErrorUntilDismissed() = flow {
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
        waitUntil(timeoutMillis = 5_000) { shadow.peekNextStartedActivityForResult() != null }
        val started = shadow.nextStartedActivityForResult.intent
        assertEquals("${server.url}/payout", started.getStringExtra("url"))
        server.payoutType = "BANK_ACCOUNT"
        server.payoutAccount = "**** 3000"
        runOnIdle { shadow.receiveResult(started, Activity.RESULT_OK, null) }
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("Bank account **** 3000") == 1 }
        assertEquals("resale_summary_returned_after_payout_edit", tracked().last())
    }
}
