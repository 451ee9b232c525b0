/*
 * Routes the shared intent stream by type inside publish. init, LoadMore and TakeCandidate go
 * through the view model's processors to reach the use cases, while UpdateType, SuccessShown and
 * ClearCandidate map straight to a result. merge interleaves all branches, so results come in the
 * order they are produced, not the order the intents were dispatched.
 */
package com.welvotix.sequispro.android.erecruitment.list

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ToResultFunction(private val viewModel: ERecruitmentListViewModelImpl) : Function<Observable<ListIntent>, Observable<ListResult>> {
    override fun apply(t: Observable<ListIntent>): Observable<ListResult> {
        val intent = t.ofType(ListIntent.init::class.java)
        return Observable.merge(listOf(intent.compose(viewModel.initProcessor),
            t.ofType(ListIntent.UpdateType::class.java).map(ChangeTypeResult),
            t.ofType(ListIntent.LoadMore::class.java).compose(viewModel.loadMoreProcessor),
            t.ofType(ListIntent.TakeCandidate::class.java).compose(viewModel.takeCandidateProcessor),
            t.ofType(ListIntent.SuccessShown::class.java).map(ShownSuccessResult),
            t.ofType(ListIntent.ClearCandidate::class.java).map(ClearCandidateResult)))
    }

}
