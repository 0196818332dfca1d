// Stand-in for Compose's Android LocalContext: provided by setContent with the activity.
package androidx.compose.ui.platform
import androidx.compose.runtime.staticCompositionLocalOf
val LocalContext = staticCompositionLocalOf<android.content.Context> { error("no context") }
