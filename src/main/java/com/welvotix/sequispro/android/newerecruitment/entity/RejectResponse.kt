/*
 * Holds a rejection reason and its recruitment id, read by Gson from the reason and recruitment_id
 * keys.
 */
package com.welvotix.sequispro.android.newerecruitment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RejectResponse(
    @SerializedName("reason")
    val reason: String,
    @SerializedName("recruitment_id")
    val recruitmentId: Int
)
