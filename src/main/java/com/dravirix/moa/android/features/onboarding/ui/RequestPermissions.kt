/*
 * Drops the permissions already granted and asks the system for the rest in one request, always
 * with request code 0; when nothing is missing, no dialog appears.
 */
package com.dravirix.moa.android.features.onboarding.ui

import android.app.Activity
import android.content.pm.PackageManager

/** Asks Android for those of [permissions] that are not granted yet. */
internal fun Activity.requestMissingPermissions(vararg permissions: String) {
    val missing = permissions.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isNotEmpty()) requestPermissions(missing.toTypedArray(), 0)
}
