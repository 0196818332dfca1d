package com.dravirix.moa.walletui.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** This string, or null when it is null or blank. */
fun String?.takeIfNotBlank(): String? = this?.takeIf { it.isNotBlank() }

/** The activity this context is or wraps, if any. */
tailrec fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.getActivity()
    else -> null
}
