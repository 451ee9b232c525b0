/*
 * Converts a page response into an append result with the page items and the next token.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import com.welvotix.sequispro.android.core.entity.GetAllUpcomingResponse

import io.reactivex.rxjava3.functions.Function

object NextResponseMapper : Function<GetAllUpcomingResponse, ActivityListResult> {
    override fun apply(t: GetAllUpcomingResponse): ActivityListResult {
        // The token falls back to an empty string when pagination or nextPage is null.
        return ActivityListResult.UpdateNextPage(t.data, t.meta.pagination?.nextPage ?: "")
    }
}
