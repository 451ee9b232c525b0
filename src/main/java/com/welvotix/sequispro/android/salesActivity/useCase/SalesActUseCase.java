/*
 * Declares sales-activity operations, each answering through an RxJava Single. They cover
 * creating, posting, updating and deleting activities, and loading one activity's detail, the
 * activity list, activity types and leads filtered by contact type and status.
 */
package com.welvotix.sequispro.android.salesActivity.useCase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import com.welvotix.sequispro.android.core.entity.*;
import java.util.List;

public interface SalesActUseCase {
    Single<GetAllUpcomingResponse> createActivity(String leadId, String activityType, String note);

    Single<SuccessResponse> deleteActivity(String activityId);

    Single<ActivityResponse> getActivityDetail(String actId);

    Single<AchievementResponse> getActivityList();

    Single<SalesActivityTypeResponse> getActivityTypes();

    /**
     * Unlike the others, this yields a plain list of lead attribute wrappers instead of a response
     * object.
     */
    Single<List<DataTypeAttribute<UpcomingResponseAttribute>>> getFilteredLeads(String leadContactType, String leadStatusId);

    Single<FinishedListResponse> postActivity(String leadId, String activityTypeId, String note, String activityStatCode);

    Single<PostReviewResponse> updateActivity(String leadId, String activityTypeId, String note);
}
