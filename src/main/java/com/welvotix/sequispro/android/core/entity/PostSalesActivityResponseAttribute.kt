/*
 * Gives the id and created_at timestamp returned for a newly posted sales activity.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostSalesActivityResponseAttribute(
    @SerializedName("id")
    val id: Int,
    @SerializedName("created_at")
    val createdAt: String
)
