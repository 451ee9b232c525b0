/*
 * Handles LoadMore by requesting page nextPage from listByPage on the given scheduler and emitting
 * UpdateActive, which listen() appends to listActive. Errors become error results through
 * observeScheduler, so a failed page leaves the lists unchanged and sets the error message.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

internal class LoadMoreFunction(private val recruitment: GetListERecruitment,
                               private val scheduler: Scheduler,
                               private val viewModel: ERecruitmentListViewModelImpl) : Function<ListIntent.LoadMore, ObservableSource<ListResult>> {
    override fun apply(t: ListIntent.LoadMore): ObservableSource<ListResult> {
        return recruitment.listByPage(t.nextPage).toObservable().map(ToActiveResult).subscribeOn(scheduler)
            .compose(viewModel.observeScheduler)
        
    }
}
