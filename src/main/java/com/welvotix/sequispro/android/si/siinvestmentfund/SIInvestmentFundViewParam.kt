/*
 * Holds one fund slider whose progress steps are 5% each, up to maxProgress.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

data class SIInvestmentFundViewParam(
    val fundName: String,
    val fundCode: String,
    val currentProgress: Int,
    val maxProgress: Int
)
