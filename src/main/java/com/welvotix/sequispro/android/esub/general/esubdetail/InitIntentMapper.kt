/*
 * Builds the load sequence for an Init intent: a Loading state first, then the combined status and
 * esub records turned into ShowData.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitIntentMapper(private val viewModel: EsubDetailViewModelImpl) :
    Function<EsubDetailIntent, Observable<List<EsubDetailState>>> {
    override fun apply(t: EsubDetailIntent): Observable<List<EsubDetailState>> {
        // Only Init intents may reach here; any other subclass fails this cast.
        t as EsubDetailIntent.Init
        val esubGeneralUsecase = viewModel.esubGeneralUsecase

        // Both requests must succeed for zip to emit, and a failure in either one passes to the
        // error composer.
        val initSaga = Single.zip(
            esubGeneralUsecase.findOptionsByCode(t.applyNumber),
            esubGeneralUsecase.fetchCodeMap(t.applyNumber),
            StatusEsubZipper
        )
            .toObservable()
            .subscribeOn(viewModel.networkScheduler)
            .map(ShowDataMapper(viewModel))
            .compose(viewModel.errorComposer)

        return Observable.concat(
            Observable.just(listOf(EsubDetailState.Loading)),
            initSaga
        )
    }
}
