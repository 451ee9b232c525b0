/*
 * Starts the form for an Init intent: it emits Loading, then loads all bank codes on the io
 * scheduler, maps them to MasterParam items and builds the field list with InitFieldsFunction.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank


import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitFunction(
        private val viewModel: EsubPolicyHolderBankViewModelImpl
) : Function<EsubPolicyHolderBankIntent, Observable<EsubPolicyHolderBankState>> {

    override fun apply(t: EsubPolicyHolderBankIntent): Observable<EsubPolicyHolderBankState> {
        // errorComposer turns a failed load or mapping into an Error state after Loading.
        val fieldsObservable = viewModel.masterBankCodeUsecase.getAll(
        ).map(
                BankCodeMapFunction(viewModel)
        ).subscribeOn(
                viewModel.networkScheduler
        ).toObservable(
        ).map(
                InitFieldsFunction(
                        t,
                        viewModel
                )
        ).compose(
                viewModel.errorComposer
        )

        // concat makes sure Loading is emitted before the load starts.
        return Observable.concat(
                Observable.just<EsubPolicyHolderBankState>(
                        EsubPolicyHolderBankState.Loading
                ),
                fieldsObservable
        )
    }

}
