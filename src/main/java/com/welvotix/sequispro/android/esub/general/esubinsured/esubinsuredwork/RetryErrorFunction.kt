/*
 * Turns any initial-load failure into one ErrorRetry state, dropping the throwable, so the stream
 * completes normally.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import io.reactivex.rxjava3.functions.Function

internal object RetryErrorFunction : Function<Throwable, List<EsubInsuredWorkState>> {
    override fun apply(t: Throwable): List<EsubInsuredWorkState> {
        return listOf(EsubInsuredWorkState.ErrorRetry)
    }
}
