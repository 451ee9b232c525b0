/*
 * Gson root wrapper whose data field holds a ResponseData object.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReturnSuccess(
    @SerializedName("data")
    val data: ResponseData
)
