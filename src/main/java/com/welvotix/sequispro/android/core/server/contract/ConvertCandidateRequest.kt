/*
 * Request body that serializes the id property under the recruitment_id key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ConvertCandidateRequest(
    @SerializedName("recruitment_id")
    val id: Int
)
