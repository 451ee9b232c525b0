/*
 * Rebuilds the form after a relation change: emits Loading, then loads master data on
 * viewModel.scheduler and maps it through RelationChangedMapper.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class RelationChangedComposer(
    val viewModel: EsubPayerSelfDataViewModelImpl,
) : Function<EsubPayerSelfDataIntent, Observable<List<EsubPayerSelfDataState>>> {
    override fun apply(eventModel: EsubPayerSelfDataIntent): Observable<List<EsubPayerSelfDataState>> {
        // Any other intent type makes this cast throw.
        val relationChanged = eventModel as EsubPayerSelfDataIntent.OnRelationChanged
        return Observable.concat(
            Observable.just(listOf(EsubPayerSelfDataState.Loading)),
            viewModel.masterDataUsecase.getMasterData(null).subscribeOn(viewModel.scheduler).toObservable()
                .map(RelationChangedMapper(viewModel, relationChanged)).compose(viewModel.intentProcessor)
        )
    }
}
