/*
 * Drives FeatureToggleInspectionActivity's Compose screens. The overview lists toggles along with
 * a Malformed Toggles section, and clicking a toggle opens its detail. Both system back and the
 * Back button in the top bar return to the overview, and system back on the overview finishes the
 * activity. The test checks the finish after the Compose test has ended.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureToggleInspectionActivityTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun overviewOpensDetailAndBackReturnsThenFinishes() {
        val activity = Robolectric.buildActivity(FeatureToggleInspectionActivity::class.java).setup().get()
        runComposeUiTest {
            setContent { activity.content!!() }
            onNodeWithText("Malformed Toggles").assertExists()
            onNodeWithText("FTS_SEAT_MAP").assertExists()
            // The detail for FTS_NEW_EXPLORE_FEED shows a Group result entry, and the one for
            // FTS_RESALE_FLOW shows an Android ES entry.
            onNodeWithText("FTS_NEW_EXPLORE_FEED").performClick()
            onNodeWithText("Group result").assertExists()
            runOnIdle { activity.onBackPressed() }
            onNodeWithText("Malformed Toggles").assertExists()
            onNodeWithText("FTS_RESALE_FLOW").performClick()
            onNodeWithText("Android ES").assertExists()
            onNodeWithContentDescription("Back").performClick()
            onNodeWithText("Malformed Toggles").assertExists()
            // The activity is still open after returning to the overview, so only the last back
            // press finishes it.
            assertFalse(activity.isFinishing)
            runOnIdle { activity.onBackPressed() }
        }
        assertTrue(activity.isFinishing)
    }
}
