/*
 * Turns the index screen's stream of intents into results, using composers that belong to the
 * given view model. The mode is fixed when the composer is built.
 */
package com.welvotix.sequispro.android.incomestatement

import S8.o_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// Mode 0 merges the streams of every intent type; any other mode reloads the index data.
class IncomeStatementIndexComposer(
    private val viewModel: IncomeStatementIndexViewModelImpl, private val composerMode: Int
) : ObservableTransformer<IncomeStatementIndexIntent, IncomeStatementIndexResult> {

    override fun apply(upstream: Observable<IncomeStatementIndexIntent>): ObservableSource<IncomeStatementIndexResult> {
        // with(viewModel) lets initComposer, onPeriodChangeComposer and reloadIndexDataComposer
        // resolve as members of the view model. It also makes this refer to the view model in the
        // reload branch.
        return with(viewModel) {
            when (composerMode) {
                0 -> {
                    // Each of the four intent classes gets its own branch. Init, OnPeriodChange
                    // and ReloadIndexData pass through the matching view model composer, while
                    // OnClickData goes to a NavigateDetail instance instead.
                    Observable.h(
                        o_2.W(
                            arrayOf(
                                upstream.m(IncomeStatementIndexIntent.Init::class.java)
                                    .compose(initComposer),
                                upstream.m(IncomeStatementIndexIntent.OnPeriodChange::class.java)
                                    .compose(onPeriodChangeComposer),
                                upstream.m(IncomeStatementIndexIntent.ReloadIndexData::class.java)
                                    .compose(reloadIndexDataComposer),
                                upstream.m(IncomeStatementIndexIntent.OnClickData::class.java)
                                    .j(NavigateDetail())
                            )
                        )
                    )
                        .f(Functions.a, Int.MAX_VALUE)
                }

                else -> {
                    // ReloadIndexData is given the view model as its argument.
                    upstream.f(ReloadIndexData(this), Int.MAX_VALUE)
                }
            }
        }
    }

}
