/*
 * Outcome of a network call: either the response body or the exception that stopped it.
 */
package com.welvotix.sequispro.android.ruby.core.util

sealed class NetworkApiCallResult<out T> {
    data class Success<T>(val body: T) : NetworkApiCallResult<T>()
    data class Error(val exception: Exception) : NetworkApiCallResult<Nothing>()
}
