/*
 * Request body pairing a reason with a recruitment id, sent as the JSON keys reason and
 * recruitment_id.
 */
package com.welvotix.sequispro.android.newerecruitment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssignToStreamRequest(
    @SerializedName("reason")
    val reason: String,
    @SerializedName("recruitment_id")
    val recruitmentId: Int
)
