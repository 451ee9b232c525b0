/*
 * Gson request body with one non-null agent lead id, sent as agent_lead_id.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class CreateSIInProgressRequest(
    @SerializedName("agent_lead_id") val agentLeadId: String = "",
)
