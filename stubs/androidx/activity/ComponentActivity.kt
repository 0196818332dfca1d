// Stand-in for androidx.activity's ComponentActivity (the Android side of AndroidX is not served to Maven):
// a LifecycleOwner and ViewModelStoreOwner whose back press runs the innermost BackHandler, else finishes, and that
// hands activity results to the launchers that started them.
package androidx.activity
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
open class ComponentActivity : android.app.Activity(), LifecycleOwner, ViewModelStoreOwner {
    private val registry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()
    val backCallbacks = ArrayDeque<() -> Unit>()
    var content: (@Composable () -> Unit)? = null
    override fun onCreate(savedInstanceState: android.os.Bundle?) { super.onCreate(savedInstanceState); registry.currentState = Lifecycle.State.CREATED }
    override fun onStart() { super.onStart(); registry.currentState = Lifecycle.State.STARTED }
    override fun onResume() { super.onResume(); registry.currentState = Lifecycle.State.RESUMED }
    override fun onPause() { registry.currentState = Lifecycle.State.STARTED; super.onPause() }
    override fun onStop() { registry.currentState = Lifecycle.State.CREATED; super.onStop() }
    /**
     * Clears the ViewModelStore on every destroy, whereas androidx keeps it across a configuration
     * change.
     */
    override fun onDestroy() { registry.currentState = Lifecycle.State.DESTROYED; viewModelStore.clear(); super.onDestroy() }
    @Deprecated("") override fun onBackPressed() { backCallbacks.lastOrNull()?.invoke() ?: super.onBackPressed() }
    /** Callbacks of the results that launched activities owe, by request code (see rememberLauncherForActivityResult). */
    val activityResults = mutableMapOf<Int, (Int, android.content.Intent?) -> Unit>()
    /**
     * Request codes count up from 1, whereas androidx's result registry picks random ones.
     */
    var nextRequestCode = 1
    @Deprecated("") override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        activityResults.remove(requestCode)?.invoke(resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }
}

/** Edge-to-edge drawing: the rendered content already fills the whole window here. */
fun ComponentActivity.enableEdgeToEdge() {}

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    lazy { ViewModelProvider.create(this)[VM::class] }
