/*
 * Walks StartActivity's onboarding in one Compose UI test: welcome and login, notifications,
 * location and artist search, checking the progress fraction at each step. It also covers the skip
 * confirmation, the back action, the offline banner driven through ConnectivityManager's network
 * callbacks, and finishing. The activity must finish once an artist is picked, and a later
 * StartActivity must finish at once.
 */
package de.dravirix.app.activities

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import signin.SignInService

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    /**
     * Matches the progress bar by its exact value within the range 0 to 1, so the steps read 0.25,
     * 0.5, 0.75 and 1.
     */
    private fun ComposeUiTest.assertProgress(progress: Float) =
        onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(progress, 0f..1f))).assertExists()

    @Test
    fun walksTheOnboardingFlowToCompletionAndAfterwardsFinishesAtOnce() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        runComposeUiTest {
            setContent { activity.content!!() }
            onNodeWithText("Welcome").assertExists()
            assertProgress(0.25f)
            // Skip first asks whether to go on without logging in. Back to login closes that
            // question and stays on Welcome.
            onNodeWithContentDescription("Skip").performClick()
            onNodeWithText("Back to login").performClick()
            onNodeWithText("Continue without logging in?").assertDoesNotExist()
            onNodeWithContentDescription("Skip").performClick()
            // Confirming moves on to the notifications step at 0.5.
            onNodeWithText("Continue without login").performClick()
            onNodeWithText("Never miss an event").assertExists()
            assertProgress(0.5f)

            // The back control is found by the label of its click action, Back, rather than by its
            // text, and taking it returns to Welcome.
            onNode(SemanticsMatcher("back") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Back" })
                .performSemanticsAction(SemanticsActions.OnClick)
            onNodeWithText("Welcome").assertExists()
            onNodeWithText("E-mail").performTextInput("fan@example.org")
            onNodeWithText("Password").performTextInput("secret")
            // Logging in with the typed credentials must set SignInService.isSignedIn.
            onNodeWithText("Log in").performClick()
            assertTrue(SignInService.isSignedIn)

            // After login, Skip lands on the location step, Events near you. System back from
            // there returns to the notifications step.
            onNodeWithContentDescription("Skip").performClick()
            onNodeWithText("Events near you").assertExists()
            runOnIdle { activity.onBackPressed() }
            onNodeWithText("Allow notifications").performClick()
            // Allow notifications requests POST_NOTIFICATIONS alone and moves on to the location
            // step at 0.75.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            assertProgress(0.75f)
            onNodeWithText("Use current location").performClick()
            // Use current location requests two permissions in one request and moves on to the
            // artist search at 1.
            assertEquals(2, shadowOf(activity).lastRequestedPermission.requestedPermissions.size)

            assertProgress(1f)
            val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            // Calls onLost and then onAvailable on every registered network callback inside
            // runOnIdle, so the banner appears and then disappears in step with the UI.
            runOnIdle { connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) } }
            onNodeWithText("You are offline").assertExists()
            runOnIdle { connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) } }
            onNodeWithText("You are offline").assertDoesNotExist()
            onNodeWithText("Search artists").performTextInput("Rosalie")
            assertFalse(activity.isFinishing)
            // The typed text also sits in the search field, so nodes with a set-text action are
            // excluded to click the result entry, which finishes the activity.
            onNode(hasText("Rosalie") and !hasSetTextAction()).performClick()
            runOnIdle { assertTrue(activity.isFinishing) }
        }
        // A second StartActivity finishes during setup, because onboarding has already been
        // completed.
        assertTrue(Robolectric.buildActivity(StartActivity::class.java).setup().get().isFinishing)
    }
}
