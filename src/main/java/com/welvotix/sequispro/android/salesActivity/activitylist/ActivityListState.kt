package com.welvotix.sequispro.android.salesActivity.activitylist

/**
 * Every field has a default, so ActivityListState() is a valid starting state with leadName
 * "Semua".
 */
data class ActivityListState(
    val listUpcoming: List<ActivityModel.ListUpcoming> = emptyList(),
    val loading: Boolean = false,
    val error: String = "",
    val nextPage: String = "",
    val leadId: String = "",
    val leadName: String = "Semua",
    val typeCode: String = "",
    val typeName: String = "",
    val finishDelete: Boolean = false
)
