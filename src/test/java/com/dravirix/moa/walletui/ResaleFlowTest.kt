package com.dravirix.moa.walletui

import androidx.compose.ui.test.ComposeUiTest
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
        runDesktopComposeUiTest(400, 1200) {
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
        assertEquals(3.76, draft.summary!!.sellerServiceFeeGrossAmountTicketSum!!, 0.001)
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
}
