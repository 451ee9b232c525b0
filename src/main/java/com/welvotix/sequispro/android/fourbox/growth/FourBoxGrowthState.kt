/*
 * States the growth screen renders, emitted in lists by the transformer: header title and month
 * text, Loading, then either sorted growth rows or ErrorData on failure.
 */
package com.welvotix.sequispro.android.fourbox.growth

import com.welvotix.sequispro.android.core.server.contract.FourBoxGetGrowthResponse

sealed class FourBoxGrowthState {
    data class ShowData(
                val listFourBoxGetGrowthResponse: List<FourBoxGetGrowthResponse>
        ) : FourBoxGrowthState()

    data class Error(val error: String) : FourBoxGrowthState()

    object Loading : FourBoxGrowthState()

    object ErrorData : FourBoxGrowthState()

    data class ShowTitle(val title: String) : FourBoxGrowthState()

    data class ShowMonthToDate(val text: String) : FourBoxGrowthState()
}
