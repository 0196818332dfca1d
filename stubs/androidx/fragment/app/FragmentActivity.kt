// Stand-in for androidx.fragment's FragmentActivity (AAR, not served to Maven): a ComponentActivity; the operations
// only need the type.
package androidx.fragment.app

import androidx.activity.ComponentActivity

/**
 * Has no supportFragmentManager, unlike androidx's FragmentActivity.
 */
open class FragmentActivity : ComponentActivity()
