package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.contract.BaseResponseDataOnly
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Unwraps the data payload of a recruitee conversion response. A null payload throws
 * NullPointerException through !!, and a payload of another type throws ClassCastException. Inside
 * an RxJava map, either one fails the Single.
 */
object RecruiteeConversionMapper : Function<BaseResponseDataOnly<ErecruitmentMonitoringGetRecruiteeConversionResponse>, ErecruitmentMonitoringGetRecruiteeConversionResponse> {
    override fun apply(t: BaseResponseDataOnly<ErecruitmentMonitoringGetRecruiteeConversionResponse>): ErecruitmentMonitoringGetRecruiteeConversionResponse {
        return (t.data as ErecruitmentMonitoringGetRecruiteeConversionResponse?)!!
    }
}
