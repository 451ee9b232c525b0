/*
 * Maps any failure to an Error state whose message comes from StringUtil.getErrorMessage;
 * ErrorComposer uses it so that a failed stream ends with that state instead of an error.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank


import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal object ErrorFunction : Function<Throwable, EsubPolicyHolderBankState> {

    override fun apply(t: Throwable): EsubPolicyHolderBankState {
        return EsubPolicyHolderBankState.Error(
                        StringUtil.getErrorMessage(t)
                )
    }

}
