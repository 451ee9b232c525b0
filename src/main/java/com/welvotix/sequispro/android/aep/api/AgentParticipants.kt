/*
 * Carries one participating agent's code, name and avatar, as Gson reads them from snake_case JSON
 * keys.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AgentParticipants (
    @SerializedName("agent_code")
    val agentCode : String,
    @SerializedName("agent_name")
    val agentName : String,
    @SerializedName("avatar")
    val avatar: String,
)
