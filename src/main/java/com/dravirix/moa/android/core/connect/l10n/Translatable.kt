/*
 * Lets a value carry either literal text or a translation key. The extensions wrap a String as
 * Text and wrap a CommonErrorMessage's key as StringResource.
 */
package com.dravirix.moa.android.core.connect.l10n

import com.dravirix.moa.core.api.error.CommonErrorMessage

/** A text to show: given as it is, or a translation key resolved in the user's language. */
sealed interface Translatable {
    data class Text(val text: String) : Translatable
    data class StringResource(val key: String) : Translatable
}

fun String.asTranslatable(): Translatable = Translatable.Text(this)

fun CommonErrorMessage.asTranslatable(): Translatable = Translatable.StringResource(key)
