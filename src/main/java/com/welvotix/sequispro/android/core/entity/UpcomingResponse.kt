/*
 * Gson model for a response whose data array holds typed upcoming-activity attribute entries.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpcomingResponse(
    @SerializedName("data")
    val data: List<DataTypeAttribute<UpcomingResponseAttribute>>
)
