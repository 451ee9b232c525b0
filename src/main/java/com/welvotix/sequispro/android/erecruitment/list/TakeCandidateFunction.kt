/*
 * Handles TakeCandidate by calling take with the intent's id on the given scheduler. It wraps the
 * CandidateResult as UpdateCandidateResult, so listen() can drop the taken candidate from the
 * stream list on success.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.erecruitment.list.usecase.TakeCandidateUseCase

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

internal class TakeCandidateFunction(private val useCase: TakeCandidateUseCase,
                                    private val scheduler: Scheduler) : Function<ListIntent.TakeCandidate, ObservableSource<ListResult>> {
    override fun apply(take: ListIntent.TakeCandidate): ObservableSource<ListResult> {
        return useCase.take(take.id).map(ToCandidateResult).toObservable().subscribeOn(scheduler)
    }
}
