/*
 * Turns an annual-income update intent into its matching result, passing the income code through
 * unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object AnnualIncomeMapper: Function<DetailEditIntent.UpdateAnnualIncome, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateAnnualIncome): DetailEditResult {
        return DetailEditResult.UpdateAnnualIncome(t.annualIncomeCode)
    }

}
