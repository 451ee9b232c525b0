/*
 * Reports a call's outcome as either Success with data or Error with an exception.
 */
package com.welvotix.sequispro.android.ruby.core.network

import androidx.annotation.Keep

@Keep
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()

    /**
     * Nothing lets one Error fit any NetworkResult type.
     */
    data class Error(val exception: Exception) : NetworkResult<Nothing>()
}
