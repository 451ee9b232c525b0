/*
 * Selects Init intents by type and composes them through the view model's initComposer; intents of
 * any other type produce no states.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class StateComposer(private val viewModel: EsubBeneficiaryAddNewViewModelImpl) : ObservableTransformer<EsubBeneficiaryAddNewIntent, EsubBeneficiaryAddNewState> {
    override fun apply(upstream: Observable<EsubBeneficiaryAddNewIntent>): ObservableSource<EsubBeneficiaryAddNewState> {
        // Merging a single source simply relays that source's states.
        return Observable.merge(listOf(upstream.ofType(EsubBeneficiaryAddNewIntent.Init::class.java).compose(viewModel.initComposer)))
    }

}
