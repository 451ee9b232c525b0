package com.welvotix.sequispro.android.core.usecase

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.core.CompletableEmitter
import timber.log.Timber

/**
 * kind 0 logs a reset failure, and any other value logs a fetchAndActivate failure.
 */
class CompletableErrorListener(val emitter: CompletableEmitter, val kind: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                Timber.tag("kos")
                Timber.d("reset remoteconfig failure")
            }
            else -> {
                Timber.tag("kos")
                Timber.d("fetchAndActivate failure")
            }
        }
        // Skipped after disposal, so the error is not sent to RxJava's handler for undeliverable
        // errors.
        if (!emitter.isDisposed) emitter.onError(e)
    }
}
