/*
 * Maps index intents to fixed result objects, with one kind of result per instance, chosen by the
 * mode given at construction.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Mode 0 handles init, mode 1 period changes, any other mode errors.
class IncomeStatementIndexEffectComposer(private val composeMode: Int): ObservableTransformer<IncomeStatementIndexIntent, IncomeStatementIndexResult> {
    /**
     * The intent's contents are never read. Each branch passes a prebuilt state object rather than
     * one made from the intent.
     */
    override fun apply(upstream: Observable<IncomeStatementIndexIntent>): ObservableSource<IncomeStatementIndexResult> = upstream.run{
        when(composeMode){
            0 -> j(InitState)
            1 -> j(PeriodChangeState)
            else -> o(ErrorState)
        }
    }

}
