/*
 * Used by errorComposer's onErrorReturn: a failed save becomes one Error state carrying the
 * message that StringUtil derives from the throwable.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress


import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal object ErrorMessageMapper : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any {
        return listOf(EsubPolicyHolderAddressState.Error(StringUtil.getErrorMessage(error)))
    }
}
