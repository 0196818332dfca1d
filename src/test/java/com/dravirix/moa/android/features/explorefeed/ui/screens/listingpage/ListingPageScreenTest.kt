/*
 * Drives the hosted listing page against the experience API server. It checks paging, refresh,
 * item opening and tracking through the offsets the server recorded, the activities started and
 * the log. Each test starts its own server before or after hosting the page to set the page's
 * first state, and stops it at the end.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.compose.ui.test.swipeDown
import experienceapi.ExperienceApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ListingPageScreenTest {
    @OptIn(ExperimentalTestApi::class)
    private fun ComposeUiTest.waitForText(text: String) =
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Tracking is observed through Robolectric's captured log lines: those under the view model's
     * tag whose message starts with "track " and the event name.
     */
    private fun tracked(event: String) = ShadowLog.getLogsForTag("ListingPageViewModel").map { it.msg }.filter { it.startsWith("track $event") }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun scrollsToTheSecondPageRefreshesAndOpensAnItem() = runDesktopComposeUiTest(400, 800) {
        val server = ExperienceApiServer(EXAMPLE_DATA).apply { start() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.hostListingPage(server.url)
        setContent { activity.content!!() }
        waitForText("Musical 1")

        // Reaching the end of the first page (30 items) loads the next one; its first item is list index 31.
        onNodeWithTag("LISTING_PAGE_SCREEN_CONTENT").performScrollToIndex(30)
        waitUntil(timeoutMillis = 10_000) {
            // runCatching keeps the wait polling while index 31 does not exist yet, and each round
            // scrolls again until the new page adds it.
            runCatching { onNodeWithTag("LISTING_PAGE_SCREEN_CONTENT").performScrollToIndex(31) }
            onAllNodes(hasText("Musical 31")).fetchSemanticsNodes().isNotEmpty()
        }
        // The first two requests are offset 0 for the first page and offset 30 for the second.
        assertEquals(listOf(0, 30), server.requestedOffsets.take(2))

        onNodeWithContentDescription("Scroll to top").performClick()
        onNodeWithText("Musical 1").assertIsDisplayed()
        // Counting the requests before the pull lets the check below find the refresh's own
        // request, which starts again at offset 0.
        val pagesBefore = server.requestedOffsets.size
        onNodeWithTag("LISTING_PAGE_SCREEN_CONTENT").performTouchInput { swipeDown(startY = centerY) }
        waitUntil(timeoutMillis = 10_000) { server.requestedOffsets.size > pagesBefore }
        assertEquals(0, server.requestedOffsets[pagesBefore])
        waitForText("Musical 1")

        onNodeWithText("Musical 1").performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so the later check sees
        // only the second item's launch.
        assertEquals("dravirix://event/ev1", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        // Scrolling and refreshing have not sent the page view again.
        assertEquals(1, tracked("listing_page_view").size)
        // Each viewed item is logged as group/lane/item@position, here the first item at position
        // 0.
        assertTrue(tracked("items_view").last().contains("for-you/recommendations/ev1@0"))
        assertEquals(
            "track item_click {item=ev1, position=0, swimgroup=for-you, swimlane=recommendations, recommendation=example}",
            tracked("item_click").single(),
        )
        // A screen reader's click on a card opens it as a tap does.
        onNodeWithText("Comedy Night 2").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("dravirix://event/ev2", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString)
        server.stop()
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun anUnreachableApiShowsTheErrorAndTryAgainLoads() = runDesktopComposeUiTest(400, 800) {
        val down = ExperienceApiServer(EXAMPLE_DATA)
        val (url, port) = down.url to down.port
        // The server is started and stopped at once, so its url and port are real but nothing
        // answers there when the page first loads.
        down.apply { start() }.stop()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.hostListingPage(url)
        setContent { activity.content!!() }
        waitForText("Try again")

        // The same port restores the url the page already uses, so "Try again" succeeds without
        // hosting the page again.
        val server = ExperienceApiServer(EXAMPLE_DATA, port).apply { start() }
        onNodeWithText("Try again").performClick()
        waitForText("Musical 1")
        server.stop()
    }
}
