/*
 * Copies the clicked section's title, list type and rows unchanged into an OnClickDataResult; the
 * reducer turns the rows into IncomeStatement items.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.functions.Function

object OnClickDataMapper : Function<IncomeStatementIndexIntent.OnClickData, IncomeStatementIndexResult.OnClickDataResult> {
    override fun apply(onClickData: IncomeStatementIndexIntent.OnClickData): IncomeStatementIndexResult.OnClickDataResult {
        return IncomeStatementIndexResult.OnClickDataResult(
            titleData = onClickData.titleData,
            listType = onClickData.listType,
            listData = onClickData.listData
        )
    }
}
