/*
 * Lists the error messages shared across screens, each with its translation key.
 */
package com.dravirix.moa.core.api.error

/** Error messages shared by the SDK's screens, by translation key. */
enum class CommonErrorMessage(val key: String) {
    UNKNOWN("common.error_unknown"),
}
