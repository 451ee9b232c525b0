package com.welvotix.sequispro.android.core.usecase

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.core.CompletableEmitter

/**
 * kind 0 logs a reset failure, and any other value logs a fetchAndActivate failure.
 */
class CompletableErrorListener(val emitter: CompletableEmitter, val kind: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                ca.d_2.a.h("kos")
                ca.d_2.a.b("reset remoteconfig failure")
            }
            else -> {
                ca.d_2.a.h("kos")
                ca.d_2.a.b("fetchAndActivate failure")
            }
        }
        // Skipped after disposal, so the error is not sent to RxJava's handler for undeliverable
        // errors.
        if (!emitter.isDisposed) emitter.onError(e)
    }
}
