/*
 * Wraps the chosen period string, still unparsed, into FinishOnPeriodChange.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.functions.Function

object PeriodChangeMapper : Function<IncomeStatementIndexIntent, IncomeStatementIndexResult> {
    override fun apply(intent: IncomeStatementIndexIntent): IncomeStatementIndexResult {
        // Throws ClassCastException for any other intent; the composer routes only OnPeriodChange
        // here.
        intent as IncomeStatementIndexIntent.OnPeriodChange

        return IncomeStatementIndexResult.FinishOnPeriodChange(
            selectedPeriod = intent.selectedPeriod,
        )
    }
}
