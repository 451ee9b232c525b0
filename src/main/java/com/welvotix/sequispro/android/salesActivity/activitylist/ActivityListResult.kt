package com.welvotix.sequispro.android.salesActivity.activitylist

sealed class ActivityListResult {
    /**
     * UpdateNextPage has no lead or type fields, so it can never change the filter set by
     * UpdateInitPage.
     */
    data class UpdateInitPage(val listUpcoming: List<ActivityModel.ListUpcoming>, val nextPage: String, val leadId: String, val leadName: String, val typeCode: String, val typeName: String) : ActivityListResult()
    data class UpdateNextPage(val listUpcoming: List<ActivityModel.ListUpcoming>, val nextPage: String) : ActivityListResult()
    data class UpdateErrorResult(val error: String) : ActivityListResult()
    /**
     * loading defaults to true, so a bare construction means loading has started.
     */
    data class UpdateLoadingResult(val loading: Boolean = true, val typeCode: String, val typeName: String, val leadId: String, val leadName: String) : ActivityListResult()
    data class UpdateFinishDelete(val finish: Boolean = true) : ActivityListResult()
    object NoOps : ActivityListResult()
}
