/*
 * Holds one family-member record from the server, read by Gson from snake_case JSON keys.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * agent_code is a Long and died an Int, so Gson fails on non-numeric JSON in those keys. Any
 * absent key stays null.
 */
data class GetFamilyResponse(
    @SerializedName("agent_code")
    val agentCode: Long? = null,
    @SerializedName("dob")
    val dob: String? = null,
    @SerializedName("form_id")
    val formId: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("died")
    val died: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("relation")
    val relation: String? = null,
)
