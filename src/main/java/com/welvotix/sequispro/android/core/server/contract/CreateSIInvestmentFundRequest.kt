/*
 * Gson request body sending a list of fund allocations as the investments JSON array.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class CreateSIInvestmentFundRequest(
    @SerializedName("investments") val investments: List<Investment>? = null,
) {
    /**
     * One allocation: a fund code and an integer percentage, both nullable.
     */
    data class Investment(
        @SerializedName("investment_fund_code") val investmentFundCode: String? = null,
        @SerializedName("percentage") val percentage: Int? = null,
    )
}
