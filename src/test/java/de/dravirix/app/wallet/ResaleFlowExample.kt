package de.dravirix.app.wallet

import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSuccessScreenDestination
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resaleapi.ResaleApiServer
import java.io.File

/** The README's resale example: runs the example host's resale flow and writes each screen to the folder -Dpng (default target/resale). */
@RunWith(RobolectricTestRunner::class)
class ResaleFlowExample {
    private val server = ResaleApiServer().start()

    @Before
    fun mainThread() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun end() {
        stopKoin()
        server.stop()
        Dispatchers.resetMain()
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun resaleFlow() {
        System.setProperty("dravirix.moa.resaleApi", server.url)
        val dir = File(System.getProperty("png") ?: "target/resale").apply { mkdirs() }
        fun SemanticsNodeInteractionsProvider.png(name: String) = File(dir, "$name.png").writeBytes(
            Image.makeFromBitmap(onRoot().captureToImage().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes,
        )
        val activity = Robolectric.buildActivity(ResaleFlowExampleActivity::class.java).setup().get()
        runDesktopComposeUiTest(400, 1500) {
            setContent { activity.content!!() }
            onNodeWithText("Sell tickets").performClick()
            png("ticket-selection")
            onNodeWithText("Continue").performClick()
            waitUntil(timeoutMillis = 5_000) { onAllNodesWithText("Publish offer").fetchSemanticsNodes().isNotEmpty() }
            png("summary")
            runOnIdle { activity.navController.navigate(ResaleOfferSuccessScreenDestination(isEditMode = false).route) }
            png("success-create")
            runOnIdle { activity.navController.navigate(ResaleOfferSuccessScreenDestination(isEditMode = true).route) }
            png("success-edit")
        }
    }
}
