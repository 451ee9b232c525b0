/*
 * Request body with a reason and the recruitment id it applies to, serialized under snake_case
 * keys.
 */
package com.welvotix.sequispro.android.newerecruitment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RejectRequest(
    @SerializedName("reason")
    val reason: String,
    @SerializedName("recruitment_id")
    val recruitmentId: Int
)
