/*
 * Request body carrying an agent code and a reason, serialized by Gson under snake_case JSON keys.
 */
package com.welvotix.sequispro.android.newerecruitment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssignToOtherRequest(
    @SerializedName("agent_code")
    val agentCode: String,
    @SerializedName("reason")
    val reason: String
)
