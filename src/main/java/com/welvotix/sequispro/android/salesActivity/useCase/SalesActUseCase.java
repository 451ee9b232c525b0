package com.welvotix.sequispro.android.salesActivity.useCase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Ids are passed as strings; only postActivity carries a status code, and getFilteredLeads returns
 * a SingleMap rather than a Single.
 */
public interface SalesActUseCase {
    Single createActivity(String leadId, String activityType, String note);

    Single deleteActivity(String activityId);

    Single getActivityDetail(String actId);

    Single getActivityList();

    Single getActivityTypes();

    SingleMap getFilteredLeads(String leadContactType, String leadStatusId);

    Single postActivity(String leadId, String activityTypeId, String note, String activityStatCode);

    Single updateActivity(String leadId, String activityTypeId, String note);
}
