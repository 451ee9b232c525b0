package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class NextActionErrorTransformer(
    private val kind: Int
): ObservableTransformer<NewSalesIntent, NewSalesIntent> {

    /**
     * kind 0 maps every intent through ResetNextActionMapper. Any other kind turns an upstream
     * error into ErrorMapper's item and then completes.
     */
    override fun apply(upstream: Observable<NewSalesIntent>): ObservableSource<NewSalesIntent> {
        return when(kind) {
            0 -> {
                upstream.map(ResetNextActionMapper)
            }
            else -> {
                upstream.onErrorReturn(ErrorMapper)
            }
        }
    }

}
