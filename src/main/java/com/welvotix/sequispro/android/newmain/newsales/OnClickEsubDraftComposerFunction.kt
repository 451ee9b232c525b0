/*
 * Finds where a tapped Esub draft should open. getEsubFormType looks up the form type for the
 * apply number, getEsubActivity maps that type to a target class, and the result becomes
 * FinishOnClickEsubDraft carrying both. Loading goes out first, and concat subscribes to the
 * lookup only after it, so the reducer always sees Loading before the finish result.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

internal class OnClickEsubDraftComposerFunction(private val viewModel: NewSalesViewModelImpl) : Function<NewSalesIntent.OnClickEsubDraft, Observable<NewSalesResult>> {
    override fun apply(intent: NewSalesIntent.OnClickEsubDraft): Observable<NewSalesResult> {
        // The lookup runs on networkScheduler. Its errors are not turned into a result here and
        // pass on downstream. The Finish branch in the reducer resets isLoading and queues
        // GoToEsubIndex.
        val onClickEsubDraft = viewModel.esubUsecase.getEsubFormType(intent.applyNumber)
            .map {
                viewModel.esubUsecase.getEsubActivity(it)
            }
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map { targetClass ->
                NewSalesResult.FinishOnClickEsubDraft(
                    targetClass = targetClass,
                    applyNumber = intent.applyNumber,
                )
            }
            .compose(viewModel.observeScheduler as ObservableTransformer<in NewSalesResult, out NewSalesResult>)

        return Observable.concat(
            Observable.just<NewSalesResult>(NewSalesResult.Loading),
            onClickEsubDraft,
        )
    }
}
