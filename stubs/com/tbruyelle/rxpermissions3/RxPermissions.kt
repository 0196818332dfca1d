// Stand-in for RxPermissions (AAR, not served to Maven): asks the activity for the missing permissions and answers
// whether all of them are granted.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

class RxPermissions(private val activity: FragmentActivity) {
    fun isGranted(permission: String): Boolean =
        activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Emits at once after asking; RxPermissions itself waits for the user's answer.
     */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.fromCallable {
        val missing = permissions.filterNot(::isGranted)
        if (missing.isNotEmpty()) activity.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        permissions.all(::isGranted)
    }

    private companion object {
        const val REQUEST_CODE = 42
    }
}
