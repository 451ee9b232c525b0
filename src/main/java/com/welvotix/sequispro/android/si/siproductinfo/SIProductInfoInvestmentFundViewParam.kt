/*
 * Display state of the investment fund entry; the no-argument constructor gives empty text and
 * error, incomplete, and no funds or pass form.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.entity.SIFormData

data class SIProductInfoInvestmentFundViewParam(
    val content: String,
    val isComplete: Boolean,
    val error: String,
    val listSIInvestmentFund: List<SIFormData.SIInvestmentFund>?,
    val siPassForm: SIFormData.SIPassForm?,
) {
    constructor() : this("", false, "", null, null)
}
