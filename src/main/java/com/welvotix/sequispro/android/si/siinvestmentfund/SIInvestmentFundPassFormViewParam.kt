/*
 * Pairs a pass form with a content string; equality compares both.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import com.welvotix.sequispro.android.core.entity.SIFormData.SIPassForm

data class SIInvestmentFundPassFormViewParam(
    val content: String,
    val passForm: SIPassForm
)
