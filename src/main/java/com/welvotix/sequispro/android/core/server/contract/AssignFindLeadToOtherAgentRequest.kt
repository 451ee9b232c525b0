/*
 * Gson request body holding a reason and an agent code, both nullable and defaulting to null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class AssignFindLeadToOtherAgentRequest (
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("agent_code") val agentCode: String? = null
)
