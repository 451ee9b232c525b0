/*
 * Wraps the pair of zipped responses in a FinishReloadIndexData result. The first element becomes
 * the recruitee-conversion response, and the second becomes the recruitment-journey response.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse

import io.reactivex.rxjava3.functions.Function

internal object PairToFinishReloadIndexMapper : Function<Pair<ErecruitmentMonitoringGetRecruiteeConversionResponse, ErecruitmentMonitoringGetRecruitmentJourneyResponse>, ErecruitmentMonitoringIndexResult> {
    override fun apply(pair: Pair<ErecruitmentMonitoringGetRecruiteeConversionResponse, ErecruitmentMonitoringGetRecruitmentJourneyResponse>): ErecruitmentMonitoringIndexResult {
        // This mapping relies on ResponsePairZipper putting the conversion response first. The
        // reducer then builds the funnel from first and the pie chart from second.
        return ErecruitmentMonitoringIndexResult.FinishReloadIndexData(
            recruiteeConversionResponse = pair.first,
            recruitmentJourneyResponse = pair.second
        )
    }
}
