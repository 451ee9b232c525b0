/*
 * Builds the first-page result by taking the items and the next-page token from the response and
 * the lead and type from the intent.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import com.welvotix.sequispro.android.core.entity.GetAllUpcomingResponse

import io.reactivex.rxjava3.functions.Function

class InitResponseMapper(
    private val intent: ActivityListIntent.Init
) : Function<GetAllUpcomingResponse, ActivityListResult> {
    override fun apply(t: GetAllUpcomingResponse): ActivityListResult {
        return ActivityListResult.UpdateInitPage(
            t.meta.pagination?.nextPage ?: "",
            intent.leadId,
            intent.leadName,
            intent.typeCode,
            intent.typeName,
            t.data
        )
    }
}
