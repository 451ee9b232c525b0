/*
 * Answers the Init intent by emitting Loading and then the initial field list built from the
 * intent's form data. A missing policy holder is replaced by an empty one, so every field starts
 * blank. The field building runs inside a one-item stream, so an exception there becomes an Error
 * state through errorComposer instead of escaping.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.entity.SIFormData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitMapper(val viewModel: SIPolicyHolderViewModelImpl): Function<SIPolicyHolderIntent, Observable<List<SIPolicyHolderState>>> {
    override fun apply(t: SIPolicyHolderIntent): Observable<List<SIPolicyHolderState>> {
        return t
            .let { it as SIPolicyHolderIntent.Init }
            .let { it.latestSIFormData.siPolicyHolder ?: SIFormData.SIPolicyHolder() }
            .let { policyHolder ->
                Observable.concat(
                    Observable.just(listOf(SIPolicyHolderState.Loading)),
                    Single
                        .just("")
                        .toObservable()
                        .map(InitFieldsMapper(viewModel, policyHolder))
                        .compose(viewModel.errorComposer)
                )
            }
    }
}
