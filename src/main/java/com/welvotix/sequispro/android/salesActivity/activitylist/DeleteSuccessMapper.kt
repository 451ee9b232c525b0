/*
 * Ignores the success response and signals only that the delete finished, which sets finishDelete
 * in the reducer.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import com.welvotix.sequispro.android.core.entity.SuccessResponse

import io.reactivex.rxjava3.functions.Function

object DeleteSuccessMapper : Function<SuccessResponse, ActivityListResult> {
    override fun apply(t: SuccessResponse): ActivityListResult {
        return ActivityListResult.UpdateFinishDelete()
    }
}
