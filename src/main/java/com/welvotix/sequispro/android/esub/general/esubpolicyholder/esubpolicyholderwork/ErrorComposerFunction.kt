/*
 * Maps any Throwable to a one-item list holding an Error state whose message comes from
 * StringUtil.getErrorMessage, so a failed stream can end in a state the screen can show.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorComposerFunction : Function<Throwable, List<EsubPolicyHolderWorkState>> {

    override fun apply(t: Throwable): List<EsubPolicyHolderWorkState> {
        val errorMessage = StringUtil.getErrorMessage(t)
        return listOf(
            EsubPolicyHolderWorkState.Error(errorMessage)
        )
    }
}
