/*
 * Handles a relation change by loading master data on the view model's scheduler and rebuilding
 * the insured fields from it.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class RelationChangedComposer(
    private val viewModel: EsubInsuredSelfDataViewModelImpl
) : Function<EsubInsuredSelfDataIntent, Observable<List<EsubInsuredSelfDataState>>> {

    override fun apply(intent: EsubInsuredSelfDataIntent): Observable<List<EsubInsuredSelfDataState>> {
        // Any other intent type makes this cast throw.
        intent as EsubInsuredSelfDataIntent.OnRelationChanged
        return viewModel.masterDataUsecase.getMasterData(null)
            .subscribeOn(viewModel.scheduler)
            .toObservable()
            .map(RelationChangedMapper(viewModel, intent))
            .let {
                // Loading goes out first, then the mapped fields. Fetch errors are not caught here
                // and propagate downstream.
                Observable.concat(
                    Observable.just(listOf<EsubInsuredSelfDataState>(EsubInsuredSelfDataState.Loading)),
                    it
                )
            }
    }
}
