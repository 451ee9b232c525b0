/*
 * Chooses the reload outcome: a response with any data gives FinishReloadIndexData carrying the
 * whole response, and an empty data list gives ShowEmpty.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.functions.Function

object ReloadResponseMapper : Function<IncomeStatementIndexResponse, IncomeStatementIndexResult> {
    override fun apply(it: IncomeStatementIndexResponse): IncomeStatementIndexResult {
        return if (it.data.isNotEmpty()) {
            IncomeStatementIndexResult.FinishReloadIndexData(
                incomeStatementIndexResponse = it
            )
        } else {
            IncomeStatementIndexResult.ShowEmpty
        }
    }
}
