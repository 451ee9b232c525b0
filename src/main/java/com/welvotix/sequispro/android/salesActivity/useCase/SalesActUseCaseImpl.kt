/*
 * Implements the sales activity use case by forwarding each call to ServerApi and returning its
 * result. Only two methods do more: updateActivity packs its rating and description into a
 * PostReviewRequest, and getFilteredLeads filters the server's list before returning it.
 */
package com.welvotix.sequispro.android.salesActivity.useCase

import com.welvotix.sequispro.android.core.entity.DataTypeAttribute
import com.welvotix.sequispro.android.core.entity.PostReviewRequest
import com.welvotix.sequispro.android.core.entity.UpcomingResponseAttribute
import com.welvotix.sequispro.android.core.server.ServerApi
import io.reactivex.rxjava3.core.Single

class SalesActUseCaseImpl(val serverApi: ServerApi): SalesActUseCase {
    override fun getActivityTypes() = serverApi.getSalesActivityTypes()

    /**
     * Takes page, type code and lead id and forwards them in that order to
     * getUpcomingActivityList.
     */
    override fun createActivity(page: String, typeCode: String, leadId: String) =
        serverApi.getUpcomingActivityList(page, typeCode, leadId)

    override fun deleteActivity(id: String) = serverApi.deleteSalesActivity(id)

    override fun getActivityDetail(id: String) = serverApi.getActivity(id)

    override fun getActivityList() = serverApi.getTargetAchievement()

    /**
     * run lets this expression-bodied override build the request object before it makes the server
     * call, and it returns whatever postActivityReview gives back.
     */
    override fun updateActivity(id: String, rate: String, desc: String) = run {
        val postReviewRequest = PostReviewRequest(rate, desc)
        serverApi.postActivityReview(id, postReviewRequest)
    }

    /**
     * The filter runs inside map, so it applies only to a successful response, and server errors
     * reach subscribers unchanged. For example, three entries where one has an empty activities
     * list become a list of two. If every entry is empty, the result is an empty list, not an
     * error.
     */
    override fun getFilteredLeads(leadId: String, typeCode: String): Single<List<DataTypeAttribute<UpcomingResponseAttribute>>> {
        return serverApi
            .getUpcomingActivities(leadId, typeCode)
            .map {response ->
                // keep only entries that have at least one activity
                response
                    .data
                    .filter {
                        it.attributes.activities.data.isNotEmpty()
                    }
            }
    }

    /**
     * Forwards all four arguments in the same order to getFinishedActivities.
     */
    override fun postActivity(page: String, leadId: String, rateStatus: String, typeID: String) =
        serverApi.getFinishedActivities(page, leadId, rateStatus, typeID)

}
