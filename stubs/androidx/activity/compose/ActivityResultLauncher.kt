// Stand-in for androidx.activity.compose's rememberLauncherForActivityResult: starts the activity for a result and
// hands the result, when the ComponentActivity stand-in receives it, to the latest onResult.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ActivityResultLauncher<I> {
    val activity = LocalContext.current as ComponentActivity
    val currentOnResult = rememberUpdatedState(onResult)
    return remember(activity, contract) {
        object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                // Pending results live only in this activity's map, so recreation loses them;
                // androidx's registry saves its launched keys.
                val requestCode = activity.nextRequestCode++
                activity.activityResults[requestCode] = { code, data -> currentOnResult.value(contract.parseResult(code, data)) }
                activity.startActivityForResult(contract.createIntent(activity, input), requestCode)
            }
        }
    }
}
