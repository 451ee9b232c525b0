package com.welvotix.sequispro.android.newlead.selfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the lead and the master data together (religions, marriage statuses, identity types, nationalities).
 */
class InitMapper(
    private val viewModel: NewLeadSelfDataViewModelImpl,
) : Function<Any, Observable<Any>> {

    override fun apply(intent: Any): Observable<Any> {
        intent as NewLeadSelfDataIntent.Init
        return viewModel.run {
            Single.zip(leadUsecase.getLead(intent.rowId), masterDataUsecase.getMasterData(null)) { lead, masterData ->
                NewLeadSelfDataResult.FinishInit(lead, masterData) as Any
            }
                .subscribeOn(scheduler)
                .toObservable()
                .compose(errorComposer)
                .startWithItem(NewLeadSelfDataResult.StartInit(intent.rowId))
        }
    }
}
