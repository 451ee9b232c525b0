/*
 * Handles an Init intent by loading master data on the io scheduler, sorting it into LocalData and
 * building the initial form. Loading is emitted first, and a failure in loading or mapping becomes
 * an Error state.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitFunction(private val viewModel: EsubPayerPaymentViewModelImpl): Function<EsubPayerPaymentIntent, Observable<EsubPayerPaymentState>> {

    override fun apply(t: EsubPayerPaymentIntent): Observable<EsubPayerPaymentState> {

        val data = t as EsubPayerPaymentIntent.Init

        return  viewModel.masterDataUsecase.getMasterData(null)
            .map(InitDataMapper(viewModel))
            .subscribeOn((viewModel.networkScheduler))
            .toObservable()
            .map(InitFormMapper(data, viewModel))
            .compose(viewModel.errorComposer)
            .startWithItem(EsubPayerPaymentState.Loading)
    }
}
