/*
 * Handles the init intent. It emits UpdateLoading, then loads the paged listing, page 1 and the
 * taken counts in sequence, and emits one UpdateInit built from all three.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

internal class InitLoader(private val recruitment: GetListERecruitment,
                         private val scheduler: Scheduler,
                         private val viewModel: ERecruitmentListViewModelImpl) : Function<ListIntent.init, ObservableSource<out ListResult>> {

    override fun apply(t: ListIntent.init): ObservableSource<out ListResult> {
        // Each step starts only after the previous Single succeeds, and a failure at any step
        // skips the rest.
        val single = recruitment.listPaged()
            .flatMap(LoadStreamPage(recruitment))
            .flatMap(LoadActiveTaken(recruitment))
            .toObservable()
            .subscribeOn(scheduler)
        // concat emits UpdateLoading first on the subscribing thread, since subscribeOn applies
        // only to the loading chain. observeScheduler then turns any error into error results, so
        // the shared intent stream keeps running.
        return Observable.concat<ListResult>(Observable.just(ListResult.UpdateLoading()), single)
            .compose(viewModel.observeScheduler)
    }
}
