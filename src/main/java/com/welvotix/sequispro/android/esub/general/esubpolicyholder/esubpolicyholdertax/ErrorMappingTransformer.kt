/*
 * Ends a state stream at its first error by emitting a single Error state that carries
 * StringUtil.getErrorMessage of the throwable, so failures reach the screen as state.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorMappingTransformer : ObservableTransformer<List<EsubPolicyHolderTaxState>, List<EsubPolicyHolderTaxState>> {
    override fun apply(it: Observable<List<EsubPolicyHolderTaxState>>) = it.onErrorReturn {
        listOf(EsubPolicyHolderTaxState.Error(StringUtil.getErrorMessage(it)))
    }
}
