/*
 * Defines the SDK's general error kinds as a sealed hierarchy under SDKException.
 */
package com.dravirix.moa.core.api.error

sealed class GeneralError(message: String?) : SDKException(message) {
    /** An error without a more specific kind, such as a failed or refused server call. */
    class Unknown(message: String? = null) : GeneralError(message)
}
