/*
 * Turns a stream error into a single Error state whose message comes from
 * StringUtil.getErrorMessage, so the failure can be emitted as a state.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorFunction : Function<Throwable, List<EsubPolicyHolderSelfDataState>> {
    override fun apply(e: Throwable): List<EsubPolicyHolderSelfDataState> {
        return listOf(EsubPolicyHolderSelfDataState.Error(StringUtil.getErrorMessage(e)))
    }
}
