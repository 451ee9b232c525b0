/*
 * Runs a Retrofit call and folds every outcome into a NetworkApiCallResult, logging whether it
 * succeeded.
 */
package com.welvotix.sequispro.android.ruby.core.util

import timber.log.Timber
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> networkApiCall(
    call: suspend () -> Response<T>
): NetworkApiCallResult<T> {
    var result : NetworkApiCallResult<T>
    try {
        val response = call()
        if (response.isSuccessful) {
            val body = response.body()
            // A successful status with no body still counts as an error.
            if (body == null) {
                result = NetworkApiCallResult.Error(Exception("Error Empty Body"))
            } else {
                result = NetworkApiCallResult.Success(body)
            }
        } else {
            // Non-success statuses are wrapped in HttpException so extractErrorMessage can read
            // the error body later.
            result = NetworkApiCallResult.Error(HttpException(response))
        }
    } catch (e: Exception) {
        // Exceptions thrown by the call itself, such as connection failures, become Error results
        // instead of propagating.
        result = NetworkApiCallResult.Error(e)
    }

    when(result) {
        is NetworkApiCallResult.Error -> {
            Timber.tag("networkApiCall").d("networkApiCall Error ${result.exception}")
        }
        is NetworkApiCallResult.Success<*> -> {
            Timber.tag("networkApiCall").d("networkApiCall Success")
        }
    }
    return result
}
