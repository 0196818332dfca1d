// Stand-in for androidx.activity.compose (setContent, BackHandler): the content is kept on the activity and
// rendered by Compose's desktop scene (renderPng) or a Compose UI test; back presses reach the innermost BackHandler.
package androidx.activity.compose
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.ImageComposeScene
fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val activity = this
    // Only stores the content, replacing any earlier one, whereas androidx's setContent attaches a
    // ComposeView to the window.
    this.content = {
        CompositionLocalProvider(LocalContext provides activity, LocalLifecycleOwner provides activity, LocalViewModelStoreOwner provides activity) { content() }
    }
}
@Composable fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val activity = LocalContext.current as ComponentActivity
    DisposableEffect(enabled, onBack) {
        val cb = onBack
        if (enabled) activity.backCallbacks.addLast(cb)
        onDispose { activity.backCallbacks.remove(cb) }
    }
}
fun ComponentActivity.renderPng(w: Int = 400, h: Int = 800): ByteArray {
    val scene = ImageComposeScene(w, h, content = content!!)
    scene.render()
    val img = scene.render(16_000_000L); scene.close()
    return img.encodeToData()!!.bytes
}
