/*
 * Loads the lead with the given id and all master data together, pairs them through InitZipper and
 * maps the pair to FinishInit. StartInit is emitted first, so the reducer resets and shows loading
 * before either load completes.
 */
package com.welvotix.sequispro.android.newlead.work

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitFunction(
        private val viewModel: NewLeadWorkViewModelImpl
): Function<NewLeadWorkIntent, Observable<NewLeadWorkResult>> {

    override fun apply(intent: NewLeadWorkIntent): Observable<NewLeadWorkResult> {
        intent as NewLeadWorkIntent.Init
        viewModel.run {
            val leadIdObs = leadUsecase.getLead(intent.id)
            val allMasterDataObs = masterDataUsecase.getMasterData(null)
            // zip waits for both Singles. If either one fails, the stream ends with an error that
            // goes through errorComposer, and no FinishInit is emitted.
            return Single.zip(
                            leadIdObs,
                            allMasterDataObs,
                            InitZipper()
                    )
                    .subscribeOn(scheduler)
                    .toObservable()
                    .map(InitResultMapper())
                    .compose(errorComposer)
                    .startWithArray(
                            NewLeadWorkResult.StartInit(
                                    id = intent.id
                            )
                    )
        }
    }

}
