/*
 * Hosts the listing page as the app would and drives it through its states while saving
 * screenshots. hostListingPage builds a one-lane swim group, restarts Koin with the explore feed
 * module and sets ListingPageScreenRoot as the start destination of a NavHost. run() then uses the
 * experience API server as the only switch between states: it leaves the server unstarted, starts
 * it, stops it, and finally starts a new one on the same port. ListingPageScreenTest uses the same
 * host and data file.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.compose.ui.test.swipeDown
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.features.explorefeed.di.exploreFeedModule
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayout
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import experienceapi.ExperienceApiServer
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The data file the example's stand-in experience API serves. */
val EXAMPLE_DATA = File("stubs/experienceapi/items.json")

/**
 * The host's part, as the explore feed does it: starts Koin with the explore feed's module and shows the listing
 * page of the swim lane whose items the experience API at [apiUrl] serves, as a navigation destination.
 */
fun ComponentActivity.hostListingPage(apiUrl: String) {
    // The lane's url lies under apiUrl, so every page the listing loads is requested from the
    // server; the lane's fields also build the start route.
    val lane = ExploreFeedSwimlane(
        "recommendations", "Your personal recommendations", "Based on your preferences and purchases.",
        "$apiUrl/swimlanes/recommendations/items",
    )
    val group = ExploreFeedSwimGroup(
        "for-you", "For you", ExploreFeedSwimGroupLayout(ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE, null), 0, listOf(lane), null,
    )
    // startKoin fails when Koin is already running, so any earlier container is stopped first;
    // this lets one process host the page more than once.
    stopKoin()
    startKoin { modules(exploreFeedModule(this@hostListingPage)) }
    setContent {
        KoinContext(GlobalContext.get()) { EDSAppTheme {
            val shared: ExploreFeedSharedViewModel = koinViewModel()
            NavHost(rememberNavController(), startDestination = ListingPageRoute(lane.id, lane.url, lane.title, lane.subtitle)) {
                composable<ListingPageRoute> {
                    // Sets the shared view model's listing-page flag for exactly as long as this
                    // destination stays in the composition.
                    DisposableEffect(Unit) {
                        shared.setListingPageVisible(true)
                        onDispose { shared.setListingPageVisible(false) }
                    }
                    // The page is the only destination, so going back finishes the activity; the
                    // "example" metadata reappears as recommendation=example in click tracking.
                    ListingPageScreenRoot(
                        onNavigateBack = ::finish,
                        swimGroup = group,
                        swimLane = lane,
                        experienceFeedMetadata = ExperienceFeedMetadata("example"),
                        exploreFeedSharedViewModel = shared,
                    )
                }
            }
        } }
    }
}

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.savePng(file: File) {
    file.parentFile.mkdirs()
    // Captures the whole root, converts it to a Skia bitmap and encodes it (PNG by default) before
    // writing the bytes.
    file.writeBytes(Image.makeFromBitmap(onRoot().captureToImage().asSkiaBitmap()).encodeToData()!!.bytes)
}

/**
 * Example: the listing page over the stand-in experience API. Writes loading.png (the API not answering yet),
 * first-page.png, error.png (API stopped, then pulled to refresh) and retried.png (API back, "Try again") to the
 * folder -Dpng names (default target/listing-page).
 */
@RunWith(RobolectricTestRunner::class)
class ListingPageExample {
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun run() = runDesktopComposeUiTest(400, 800) {
        // The folder comes from the png system property, and a relative path resolves against the
        // working directory.
        val out = File(System.getProperty("png") ?: "target/listing-page")
        var server = ExperienceApiServer(EXAMPLE_DATA)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Must run before setContent below, because it starts Koin, which koinViewModel needs when
        // the screen composes.
        activity.hostListingPage(server.url)
        setContent { activity.content!!() }
        savePng(File(out, "loading.png"))

        server.start()
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("Musical 1")).fetchSemanticsNodes().isNotEmpty() }
        Thread.sleep(500)
        savePng(File(out, "first-page.png"))

        server.stop()
        // Pulling down from the list's centre triggers a refresh against the stopped server; the
        // refresh fails and the retry button appears.
        onNodeWithTag("LISTING_PAGE_SCREEN_CONTENT").performTouchInput { swipeDown(startY = centerY) }
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("Try again")).fetchSemanticsNodes().isNotEmpty() }
        savePng(File(out, "error.png"))

        // A new server on the old port keeps valid the url the lane already holds, so "Try again"
        // reaches it without rebuilding the page.
        server = ExperienceApiServer(EXAMPLE_DATA, server.port).apply { start() }
        onNodeWithText("Try again").performClick()
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("Musical 1")).fetchSemanticsNodes().isNotEmpty() }
        savePng(File(out, "retried.png"))
        server.stop()
    }
}
