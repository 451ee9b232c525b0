/*
 * Turns an Init intent into a result stream for the reducer: StartInit first, then the list loaded
 * from the dialog data on the network scheduler, mapped to FinishInit with the preselected item,
 * or to Error if loading or mapping throws.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class AdvanceChooseSearchInitStep(
    private val viewModel: AdvanceChooseSearchViewModelImpl
) : Function<AdvanceChooseSearchIntent.Init, Observable<AdvanceChooseSearchResult>> {

    // Emits StartInit first, then the loaded list or an error result
    override fun apply(t: AdvanceChooseSearchIntent.Init): Observable<AdvanceChooseSearchResult> =
        Observable.concat(
            Observable.just(AdvanceChooseSearchResult.StartInit),
            Single.fromCallable(t.advanceChooseSearchDialogData.getListMasterParam)
                .subscribeOn(viewModel.networkScheduler)
                .toObservable()
                .map(FinishInitMapper(t))
                .onErrorReturn(InitErrorMapper))
}
