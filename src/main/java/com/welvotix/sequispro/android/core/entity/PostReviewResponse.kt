/*
 * Gson reads the review reply's success field as a String, not a Boolean.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostReviewResponse(

        @SerializedName("success")
        val success:String
)
