package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class NextActionErrorTransformer<T : Any>(
    private val kind: Int
): ObservableTransformer<T, NewSalesResult> {

    /**
     * kind 0 maps every ResetNextAction intent through ResetNextActionComposerFunction. Any other
     * kind turns an upstream error into ErrorComposerFunction's results and then completes.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<NewSalesResult> {
        return when(kind) {
            0 -> {
                upstream.ofType(NewSalesIntent.ResetNextAction::class.java).map(ResetNextActionComposerFunction)
            }
            else -> {
                upstream.ofType(NewSalesResult::class.java).onErrorResumeNext(ErrorComposerFunction)
            }
        }
    }

}
