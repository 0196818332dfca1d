/*
 * Runs the wallet's resale flow end to end in a Robolectric test and saves a screenshot of each
 * step. hostResaleFlow does the host's setup on an activity: it adds the resale module and a draft
 * to the global Koin and stores a nav host of the flow's screens as the activity's content.
 * exampleDraft builds that draft. The test starts a local resale API server, points the setting at
 * it, then hosts the flow twice on fresh activities, once for a new offer and once for an edit of
 * a seeded one. Each run renders the stored content in a desktop Compose UI test and clicks
 * through to the success screen.
 */
package de.dravirix.app.wallet

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.savePng
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.di.walletResaleModule
import com.dravirix.moa.walletui.ui.navigation.AppDisplayInformation
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferDraft
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSummaryScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resaleapi.ResaleApiServer
import java.io.File

/**
 * The host's part, as the wallet does it: Koin (the app's, started by its Application) with the resale module and
 * the [draft] of one event's tickets, and a nav host with the flow's destinations that starts at the seller area of
 * the root graph, or of the detail pane's graph when [detailPane] is set. The resale API is the one the setting
 * `dravirix.moa.resaleApi` names.
 */
fun ComponentActivity.hostResaleFlow(draft: ResaleOfferDraft, detailPane: Boolean = false) {
    // Needs Koin already started, since loadKoinModules adds to the global context. The draft is a
    // single, so every screen that resolves a ResaleOfferDraft gets this one instance.
    loadKoinModules(listOf(walletResaleModule, module { single { draft } }))
    // Both the root and detail-pane variants of each screen are registered, because a route the
    // flow navigates to must be in the nav host's graph or navigation fails. Only the start below
    // depends on detailPane.
    val destinations = listOf(
        RootFanSaleSellerAreaScreenDestination, DetailPaneFanSaleSellerAreaScreenDestination,
        RootFanSaleTicketSelectionScreenDestination, DetailPaneFanSaleTicketSelectionScreenDestination,
        ResaleOfferSummaryScreenDestination, ResaleOfferSuccessScreenDestination, DetailPaneResaleOfferSuccessScreenDestination,
    )
    // Here setContent keeps the composable on the activity's content property instead of drawing
    // it; the test renders it later.
    setContent {
        // Gives the composition the global Koin that the modules above were loaded into.
        KoinContext(GlobalContext.get()) {
            // Screens read the display information from this local; its detail-pane flag always
            // matches the start screen picked below.
            CompositionLocalProvider(LocalAppDisplayInformation provides AppDisplayInformation(detailPane)) {
                DestinationsNavHost(
                    destinations,
                    start = if (detailPane) DetailPaneFanSaleSellerAreaScreenDestination else RootFanSaleSellerAreaScreenDestination,
                )
            }
        }
    }
}

/** A draft of one event's tickets in two orders, at [pricePerTicket]; [selected] ticket ids start selected. */
fun exampleDraft(offerId: String? = null, pricePerTicket: Double = 37.55, selected: Set<String> = setOf("t1")): ResaleOfferDraft {
    // Each ticket is selectable, with pass id pass_ plus its id, last name Doe and the same sector
    // and row. It starts selected only when its id is in selected, so the default marks John's t1
    // alone.
    fun ticket(id: String, order: String, first: String, seat: String) = FanSaleTicketSelectionInfo(
        FanSaleTicketInfo(id, order, "pass_$id", PersonalizationData(first, "Doe"), "Standard price"),
        SeatingInfo(sector = "Upper Tribune", row = "12", seat = seat),
        isSelectable = true,
        isSelected = id in selected,
    )
    // Four tickets: t1 and t2 in order 8405522, t3 and t4 in order 869242. A null offerId is what
    // the test treats as a new offer; any other value means an edit.
    return ResaleOfferDraft(
        ResaleEventInfoUi("Die Udo Juergens Story", "Friday, 19.12.2028 - 8:00 pm", "Lake Arena", null),
        listOf(
            ticket("t1", "8405522", "John", "3"), ticket("t2", "8405522", "Jane", "4"),
            ticket("t3", "869242", "Justin", "7"), ticket("t4", "869242", "Judy", "8"),
        ),
        pricePerTicket, "EUR", offerId,
    )
}

/**
 * The README's resale example: publishes an offer of the example draft, then saves changes to a published one, over
 * the stand-in resale API, and writes each screen to the folder -Dpng (default target/resale).
 */
@RunWith(RobolectricTestRunner::class)
class ResaleFlowExample {
    /**
     * JUnit builds one instance per test, so each test gets its own running server, which end
     * stops.
     */
    private val server = ResaleApiServer().start()

    /**
     * Coroutines dispatched to Main start at once on the calling thread instead of needing an
     * Android main looper; resetMain in end undoes this for later tests.
     */
    @Before
    fun mainThread() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun end() {
        server.stop()
        Dispatchers.resetMain()
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun resaleFlow() {
        // Set before any flow is hosted, so that the resale module is pointed at this test's
        // server.
        System.setProperty("dravirix.moa.resaleApi", server.url)
        // Screens go to the folder given by -Dpng, else to target/resale under the working
        // directory.
        val dir = File(System.getProperty("png") ?: "target/resale")
        // Seeds a published offer offer-7 holding t3; the edit run opens it with t3 and t4
        // selected.
        server.offers["offer-7"] = listOf("t3")
        // Two runs: a new offer with only t1 selected, saved as success-create.png, then the edit
        // of offer-7, saved as success-edit.png.
        for ((draft, success) in listOf(exampleDraft() to "success-create", exampleDraft("offer-7", selected = setOf("t3", "t4")) to "success-edit")) {
            // A fresh activity for each run gives each flow its own content and ViewModelStore.
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.hostResaleFlow(draft)
            // A desktop Compose UI test on a 400 by 1500 canvas; content is non-null because
            // hostResaleFlow has just set it.
            runDesktopComposeUiTest(400, 1500) {
                setContent { activity.content!!() }
                // The flow starts at the seller area, and this button leads to the ticket
                // selection.
                onNodeWithText("Sell tickets").performClick()
                // Intermediate screens are saved only in the create run, so the edit run leaves
                // those files untouched.
                if (draft.offerId == null) savePng(File(dir, "ticket-selection.png"))
                onNodeWithText("Continue").performClick()
                val action = if (draft.offerId == null) "Publish offer" else "Save changes"
                // The summary's button reads Publish offer for a new offer and Save changes for an
                // edit; waitUntil throws ComposeTimeoutException if it has not appeared within 5
                // seconds.
                waitUntil(timeoutMillis = 5_000) { onAllNodes(hasText(action)).fetchSemanticsNodes().isNotEmpty() }
                if (draft.offerId == null) savePng(File(dir, "summary.png"))
                // Clicks the summary's only toggleable node; onNode fails if none or more than one
                // matches, so a second toggle on that screen would break the test.
                onNode(isToggleable()).performClick()
                onNodeWithText(action).performClick()
                // The Done button marks the success screen, which is then saved under the run's
                // name.
                waitUntil(timeoutMillis = 5_000) { onAllNodes(hasText("Done")).fetchSemanticsNodes().isNotEmpty() }
                savePng(File(dir, "$success.png"))
            }
        }
    }
}
