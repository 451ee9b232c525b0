/*
 * Replaces any error in the work-form state stream with the value built by ErrorComposerFunction,
 * so subscribers get one last state list and a normal completion instead of an error.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderWorkErrorTransformer: ObservableTransformer<List<EsubPolicyHolderWorkState>, List<EsubPolicyHolderWorkState>> {

    override fun apply(upstream: Observable<List<EsubPolicyHolderWorkState>>): ObservableSource<List<EsubPolicyHolderWorkState>> {
        return upstream.onErrorReturn(ErrorComposerFunction)
    }
}
