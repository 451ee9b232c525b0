/*
 * Converts an upstream error in the state-list stream into one last list built by ErrorFunction
 * and then completes, so subscribers get a normal emission instead of onError.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderSelfDataErrorComposer : ObservableTransformer<List<EsubPolicyHolderSelfDataState>, List<EsubPolicyHolderSelfDataState>> {
    override fun apply(it: Observable<List<EsubPolicyHolderSelfDataState>>): Observable<List<EsubPolicyHolderSelfDataState>> = it.onErrorReturn(ErrorFunction)
}
