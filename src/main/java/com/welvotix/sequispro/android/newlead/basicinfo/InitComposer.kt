/*
 * Loads the lead by id and the master data together on the view model's scheduler, waiting for
 * both through Single.zip and InitZipper. StartInit with the lead id is emitted first, the pair
 * then becomes FinishInit, and a failure of either source becomes Error and HideError via
 * errorComposer.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitComposer(
    private val viewModel: NewLeadBasicInfoViewModelImpl,
) : Function<NewLeadBasicInfoIntent, Observable<NewLeadBasicInfoResult>> {
    override fun apply(t: NewLeadBasicInfoIntent): Observable<NewLeadBasicInfoResult> {
        val intentInit = (t as NewLeadBasicInfoIntent.Init)
        return with(viewModel){
            Single
                .zip(
                    leadUsecase.getLead(intentInit.leadId),
                    masterDataUsecase.getMasterData(null),
                    InitZipper
                )
                .subscribeOn(scheduler)
                .toObservable()
                .map(InitMapper)
                .compose(errorComposer)
                .startWithItem(NewLeadBasicInfoResult.StartInit(
                    leadId = intentInit.leadId
                ))
        }
    }
}
