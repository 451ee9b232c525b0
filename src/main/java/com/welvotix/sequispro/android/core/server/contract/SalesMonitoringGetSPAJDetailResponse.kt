/*
 * Carries SPAJ counts split two ways: by draft, failed or completed state, and by unpaid, partial
 * or paid payment. Gson reads each from its annotated key, and absent keys stay null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class SalesMonitoringGetSPAJDetailResponse(
    @field:SerializedName("draft_spaj")
    val draftSpaj: Int? = null,

    @field:SerializedName("failed_spaj")
    val failedSpaj: Int? = null,

    @field:SerializedName("completed_spaj")
    val completedSpaj: Int? = null,

    @field:SerializedName("unpaid_payment")
    val unpaidPayment: Int? = null,

    @field:SerializedName("partially_payment")
    val partiallyPayment: Int? = null,

    @field:SerializedName("paid_payment")
    val paidPayment: Int? = null,
)
