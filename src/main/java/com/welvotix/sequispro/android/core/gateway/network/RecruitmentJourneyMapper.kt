/*
 * Unwraps the data payload of a recruitment journey response. Null data throws
 * NullPointerException through !!, which fails the Single when this runs inside map.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.contract.BaseResponseDataOnly
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse
import io.reactivex.rxjava3.functions.Function

object RecruitmentJourneyMapper : Function<BaseResponseDataOnly<ErecruitmentMonitoringGetRecruitmentJourneyResponse>, ErecruitmentMonitoringGetRecruitmentJourneyResponse> {
    override fun apply(t: BaseResponseDataOnly<ErecruitmentMonitoringGetRecruitmentJourneyResponse>): ErecruitmentMonitoringGetRecruitmentJourneyResponse {
        return (t.data as ErecruitmentMonitoringGetRecruitmentJourneyResponse?)!!
    }
}
