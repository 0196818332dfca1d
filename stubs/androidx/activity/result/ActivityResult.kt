// Stand-in for androidx.activity.result (not served to Maven): an activity's result and the launcher that starts an
// activity for one; results come back through the ComponentActivity stand-in's onActivityResult.
package androidx.activity.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)

/**
 * Lacks androidx's unregister and contract.
 */
abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
