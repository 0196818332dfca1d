/*
 * Builds StartActivity with Robolectric, takes it to the resumed state, and writes the PNG bytes
 * of its rendered screen to a file.
 */
package de.dravirix.app

import androidx.activity.compose.renderPng
import de.dravirix.app.activities.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The README's start command: starts the app's first screen and writes what it shows to -Dpng (default start.png). */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // A relative path such as the default start.png resolves against the working directory of
        // the test process, and an existing file is overwritten.
        File(System.getProperty("png") ?: "start.png").writeBytes(activity.renderPng())
    }
}
