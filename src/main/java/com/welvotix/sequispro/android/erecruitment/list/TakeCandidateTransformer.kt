/*
 * Flat-maps every upstream emission through a take-candidate processor function. That function is
 * built from the given use case and scheduler.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.TakeCandidateUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class TakeCandidateTransformer(
    private val takeCandidateUseCase: TakeCandidateUseCase,
    private val scheduler: Scheduler,
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Using flatMap lets a new emission start before an earlier one finishes.
        return upstream.flatMap(
            TakeCandidateProcessorFunction(
                takeCandidateUseCase,
                scheduler,
            )
        )
    }
}
