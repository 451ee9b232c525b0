/*
 * Replaces any init failure with a single ErrorRetry state and drops the Throwable, so the screen
 * can offer a retry instead of receiving a stream error.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import io.reactivex.rxjava3.functions.Function

object InitComposerErrorFunction :
    Function<Throwable, List<EsubPolicyHolderWorkState>> {

    override fun apply(t: Throwable): List<EsubPolicyHolderWorkState> {
        return listOf(
            EsubPolicyHolderWorkState.ErrorRetry
        )
    }
}
