/*
 * Logs debug lines tagged with the owner's simple class name, and always evaluates the message
 * lambda.
 */
package com.dravirix.moa.android.core.connect.logger

import android.util.Log

/** Writes debug lines to Android's log under the simple class name of [owner]. */
class AndroidKLogger(owner: Any) {
    private val tag = owner::class.java.simpleName

    fun d(message: () -> String) {
        Log.d(tag, message())
    }
}
