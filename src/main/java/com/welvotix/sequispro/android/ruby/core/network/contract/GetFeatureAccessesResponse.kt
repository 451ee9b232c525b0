/*
 * Holds the server's per-feature access answer, filled by Gson from snake_case JSON keys. Each
 * field defaults to null, so an absent key reads as null rather than false.
 */
package com.welvotix.sequispro.android.ruby.core.network.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetFeatureAccessesResponse(
    @SerializedName("find_agent")
    val findAgent: Boolean? = null,
    @SerializedName("sales_tools")
    val salesTools: String? = null,
    @SerializedName("exmon")
    val exmon: Boolean? = null,
    @SerializedName("agent_compensation")
    val agentCompensation: Boolean? = null,
    @SerializedName("my_eflk")
    val myEflk: Boolean? = null,
    @SerializedName("my_team_eflk")
    val myTeamEflk: Boolean? = null,
    @SerializedName("erecruitment")
    val erecruitment: Boolean? = null,
    @SerializedName("aep")
    val aep: Boolean? = null,
    @SerializedName("exmon_index")
    val exmonIndex: Boolean? = null
)
