/*
 * Lists the outcomes of handling detail-screen intents: setup finished with the parcel data, a
 * reload started, or one finished with an agent and detail responses, an applied filter, or an
 * error message.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetDetailResponse

sealed class FourBoxPlusDetailResult {
    data class FinishInit(val fourBoxPlusDetailParcelData: FourBoxPlusDetailParcelData) : FourBoxPlusDetailResult()
    /**
     * Carries no data, so it is a singleton object.
     */
    object StartReload : FourBoxPlusDetailResult()
    data class FinishReload(val agent: Agent, val listFourBoxPlusGetDetailResponse: List<FourBoxPlusGetDetailResponse>) : FourBoxPlusDetailResult()
    data class FinishOnFilterChange(val selectedMonitoringSortBy: MonitoringSortBy, val keyword: String) : FourBoxPlusDetailResult()
    data class Error(val message: String) : FourBoxPlusDetailResult()
}
