/*
 * Models a birthday response holding one date string and a list of agent leads, which Gson fills
 * into the nested AgentLead type.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetLeadBirthdayResponse(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("agent_leads")
    val agentLeads: List<AgentLead>? = null,
) {
    /**
     * Birth date and gender code stay raw strings; nothing here parses or validates them.
     */
    data class AgentLead(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("lead_name")
        val leadName: String? = null,
        @SerializedName("dob")
        val dob: String? = null,
        @SerializedName("gender_code")
        val genderCode: String? = null,
        @SerializedName("phone_number")
        val phoneNumber: String? = null,
    )
}
