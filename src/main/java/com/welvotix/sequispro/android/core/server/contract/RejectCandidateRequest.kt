/*
 * Request body with a rejection reason; the property id is serialized as recruitment_id.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class RejectCandidateRequest(
    @SerializedName("reason") val reason: String,
    @SerializedName("recruitment_id") val id: Int,
)
