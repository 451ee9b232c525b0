/*
 * Wraps a policy detail payload whose top-level data key Gson maps to polisDetailData.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PolisDetailResponse(
    @SerializedName("data") val polisDetailData: PolisDetailData
)
