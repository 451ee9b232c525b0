/*
 * Gson reads the data list of SQBoxAttribute entries and the meta block into this wrapper.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxPostResponse(
    @SerializedName("data")
    val data: List<DataWithAttribute<SQBoxAttribute>>,
    @SerializedName("meta")
    val meta: SQBoxMeta
)
