/*
 * Request body with a single attendance string, which Gson writes under the key attendance.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttendEventV2Request (
    @SerializedName("attendance")
    val attendance: String,
)
