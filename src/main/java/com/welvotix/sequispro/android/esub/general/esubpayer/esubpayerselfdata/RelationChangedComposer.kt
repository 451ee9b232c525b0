package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import app.di.executors.listOf
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Emits Loading, then reloads all master data and rebuilds the form for the new relation.
 */
internal class RelationChangedComposer(
    val viewModel: EsubPayerSelfDataViewModelImpl,
) : Function<EsubPayerSelfDataIntent, Observable<EsubPayerSelfDataState>> {
    override fun apply(eventModel: EsubPayerSelfDataIntent): Observable<EsubPayerSelfDataState> {
        val relationChanged = eventModel as EsubPayerSelfDataIntent.OnRelationChanged
        return Observable.c(
            Observable.i(EsubPayerSelfDataState.Loading.instance.listOf()),
            viewModel.masterDataUsecase.getMasterData(null).g(viewModel.scheduler).h()
                .j(RelationChangedMapper(viewModel, relationChanged)).b(viewModel.intentProcessor)
        )
    }
}
