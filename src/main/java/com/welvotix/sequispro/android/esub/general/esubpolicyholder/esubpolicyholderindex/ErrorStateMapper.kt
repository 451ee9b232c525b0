/*
 * Converts any Throwable into a one-element state list holding an Error state with the message
 * StringUtil.getErrorMessage derives from it.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorStateMapper : Function<Throwable, List<EsubPolicyHolderIndexState>> {
    override fun apply(t: Throwable): List<EsubPolicyHolderIndexState> {
        return listOf(
            EsubPolicyHolderIndexState.Error(StringUtil.getErrorMessage(t))
        )
    }

}
