package com.dravirix.moa.core.api.error

/** An error raised by an SDK service, with the failure that caused it, if any. */
open class SDKException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
