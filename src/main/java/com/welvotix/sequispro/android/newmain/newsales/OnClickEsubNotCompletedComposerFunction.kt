/*
 * Finds where a tapped, not yet completed Esub should open. getEsubFormType looks up the form type
 * for the apply number, and getEsubFormActivity maps it to a target class. The result is
 * FinishOnClickEsubNotCompleted carrying that class and the apply number. Loading is emitted
 * first, and concat starts the lookup only after it.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

internal class OnClickEsubNotCompletedComposerFunction(private val viewModel: NewSalesViewModelImpl) : Function<NewSalesIntent.OnClickEsubNotCompleted, Observable<NewSalesResult>> {
    override fun apply(intent: NewSalesIntent.OnClickEsubNotCompleted): Observable<NewSalesResult> {
        // Differs from the draft composer only in calling getEsubFormActivity instead of
        // getEsubActivity. It runs on networkScheduler and does not catch errors, so a failed
        // lookup leaves no Finish result.
        val onClickEsubNotCompleted = viewModel.esubUsecase.getEsubFormType(intent.applyNumber)
            .map {
                viewModel.esubUsecase.getEsubFormActivity(it)
            }
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map { targetClass ->
                NewSalesResult.FinishOnClickEsubNotCompleted(
                    targetClass = targetClass,
                    applyNumber = intent.applyNumber,
                )
            }
            .compose(viewModel.observeScheduler as ObservableTransformer<in NewSalesResult, out NewSalesResult>)

        return Observable.concat(
            Observable.just<NewSalesResult>(NewSalesResult.Loading),
            onClickEsubNotCompleted,
        )
    }
}
