package com.welvotix.sequispro.android.si.siindex

import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse

// type 0 formats a rider as "name (code)", any other type gives the investment fund name
internal class SIIndexLabelMapper(val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                // The cast does not check the type. A null or a value of another type throws
                // instead of returning a label.
                val response = value as GetSIRiderResponse
                // Missing parts become "-", for example a null name with code "R1" gives "- (R1)".
                return "${response.riderName ?: "-"} (${response.riderCode ?: "-"})"
            }

            else -> {
                val response = value as GetSIInvestmentResponse
                return response.investmentFundName ?: "-"
            }
        }
    }
}
