/*
 * Top-level detail reply whose data key wraps SQBoxDetailAttribute in DataWithAttribute.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxDetailResponse(
    @SerializedName("data") val data: DataWithAttribute<SQBoxDetailAttribute>,
)
