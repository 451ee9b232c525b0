/*
 * Gson reads the data key into a list of SQBoxTypeAttribute entries.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxTypeResponse(
    @SerializedName("data")
    val data: List<DataWithAttribute<SQBoxTypeAttribute>>
)
