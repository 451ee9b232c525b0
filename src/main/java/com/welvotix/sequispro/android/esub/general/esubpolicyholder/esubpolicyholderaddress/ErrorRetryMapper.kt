/*
 * Replaces any init failure with an ErrorRetry state, ignoring the throwable's details.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress


import io.reactivex.rxjava3.functions.Function

internal object ErrorRetryMapper : Function<Throwable, Any> {

    override fun apply(t: Throwable): Any {
        return listOf(EsubPolicyHolderAddressState.ErrorRetry)
    }
}
