/*
 * Gson body for posting a review, sending rating status and text as rate_status and review_desc.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostReviewRequest(
        @SerializedName("rate_status")
        val rateStatus:String,

        @SerializedName("review_desc")
        val reviewDesc:String
)
