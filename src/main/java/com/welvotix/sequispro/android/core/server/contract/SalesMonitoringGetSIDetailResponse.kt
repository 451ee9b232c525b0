/*
 * Carries draft, in-progress and submitted sales illustration counts, which Gson binds to their
 * snake_case keys; any absent key leaves its property null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class SalesMonitoringGetSIDetailResponse(
    @field:SerializedName("draft_sales_illustration")
    val draftSalesIllustration: Int? = null,

    @field:SerializedName("inprogress_sales_illustration")
    val inprogressSalesIllustration: Int? = null,

    @field:SerializedName("submitted_sales_illustration")
    val submittedSalesIllustration: Int? = null,
)
