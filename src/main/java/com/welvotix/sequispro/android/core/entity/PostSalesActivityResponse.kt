/*
 * Gson reads the reply's data key into a DataTypeAttribute envelope around the created activity.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostSalesActivityResponse(
    @SerializedName("data")
    val data: DataTypeAttribute<PostSalesActivityResponseAttribute>
)
