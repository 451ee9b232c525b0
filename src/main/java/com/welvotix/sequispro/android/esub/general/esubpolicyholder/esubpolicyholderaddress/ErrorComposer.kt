/*
 * Recovers an upstream Observable from errors by emitting whatever
 * EsubPolicyHolderAddressViewModelImplErrorComposer::errorComposer returns for the error, so the
 * stream completes instead of failing.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorComposer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(EsubPolicyHolderAddressViewModelImplErrorComposer::errorComposer)
    }
}
