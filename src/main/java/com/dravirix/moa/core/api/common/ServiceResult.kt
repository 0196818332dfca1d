/*
 * Wraps the outcome of an SDK call. Error is typed Nothing, so through covariance it fits a result
 * of any type.
 */
package com.dravirix.moa.core.api.common

import com.dravirix.moa.core.api.error.SDKException

/** The outcome of an SDK service call: its result object, or the SDK error that stopped it. */
sealed interface ServiceResult<out T> {
    data class Success<out T>(val resultObject: T) : ServiceResult<T>
    data class Error(val sdkException: SDKException) : ServiceResult<Nothing>
}
