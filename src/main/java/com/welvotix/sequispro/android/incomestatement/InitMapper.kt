/*
 * Maps any intent to the FinishInit singleton without reading it; the reducer then fills the
 * period fields from the shared calendar.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.functions.Function

object InitMapper : Function<IncomeStatementIndexIntent, IncomeStatementIndexResult> {
    override fun apply(intent: IncomeStatementIndexIntent): IncomeStatementIndexResult {
        return IncomeStatementIndexResult.FinishInit
    }
}
