/*
 * Completes a Single<String> from an OkHttp call. A network failure or a non-2xx reply becomes an
 * error, and a success emits the upload response's id.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import timber.log.Timber

import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaUploadUrlResponse

import io.reactivex.rxjava3.core.SingleEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class UploadMediaCallback(
    private val emitter: SingleEmitter<String>,
    private val uploadUrlResponse: GetEsubAssetMediaUploadUrlResponse
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Timber.e(Throwable(e))
        // Skips delivery to a subscriber that has already been disposed.
        if (!emitter.isDisposed) {
            emitter.onError(Throwable(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {

        // use closes the response on every path.
        response.use {
            Timber.d(response.toString())
            if (!emitter.isDisposed) {
                if (response.isSuccessful) {
                    // A missing id is emitted as an empty string, not as an error.
                    emitter.onSuccess(uploadUrlResponse.id ?: "")
                } else {
                    emitter.onError(IOException(response.toString()))
                }
            }
        }
    }
}
