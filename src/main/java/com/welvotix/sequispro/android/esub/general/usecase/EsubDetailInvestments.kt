/*
 * Holds SI investments, null when there are none or the request failed.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse

data class EsubDetailInvestments(
    val listGetSIInvestmentResponse: List<GetSIInvestmentResponse>?
)
