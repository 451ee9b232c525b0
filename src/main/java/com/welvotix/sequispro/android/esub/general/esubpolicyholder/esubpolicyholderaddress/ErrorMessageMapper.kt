package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import A6.b_2

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

/**
 * Maps any failure to an Error state carrying the message from StringUtil. The failed stream then
 * completes.
 */
internal object ErrorMessageMapper : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any {
        return b_2.G(EsubPolicyHolderAddressState.Error(StringUtil.getErrorMessage(error)))
    }
}
