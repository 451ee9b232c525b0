package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import io.reactivex.rxjava3.functions.Function

/**
 * Any failure while loading becomes ErrorRetry, so the screen can offer to load again.
 */
internal object RetryErrorFunction : Function<Throwable, Any> {

    override fun apply(v: Throwable): Any {
        return listOf(EsubPayerWorkState.ErrorRetry)
    }
}
