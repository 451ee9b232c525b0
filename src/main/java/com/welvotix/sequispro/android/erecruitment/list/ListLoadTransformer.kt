/*
 * Routes each upstream emission through one of two list-loading processor functions, picked once
 * from the constructor's type value. The use case, scheduler and view model are handed to
 * whichever function is built. The result is flat-mapped, so each emission can produce several
 * downstream items and their order may interleave.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

/**
 * The type is fixed at construction, so each instance always takes the same branch.
 */
class ListLoadTransformer(
    private val recruitment: GetListERecruitment,
    private val scheduler: Scheduler,
    private val viewModel: ERecruitmentListViewModelImpl,
    private val type: Int,
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Type 0 loads the next page; any other type (re)loads the first one.
        return when (type) {
            0 -> {
                // A new processor function is built on each apply call, so streams never share one
                // instance.
                upstream.flatMap(
                    LoadMoreProcessorFunction(
                        recruitment,
                        scheduler,
                        viewModel,
                    )
                )
            }
            else -> {
                upstream.flatMap(
                    InitProcessorFunction(
                        recruitment,
                        scheduler,
                        viewModel,
                    )
                )
            }
        }
    }
}
