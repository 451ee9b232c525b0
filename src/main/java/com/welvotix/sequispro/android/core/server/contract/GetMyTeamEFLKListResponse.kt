/*
 * Holds one entry of the team form list that Gson reads from server JSON, covering the applicant,
 * their recruiter and leader, and the form's latest status. Each field is nullable, so a missing
 * key leaves it null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * All dates stay raw strings with no parsing. The recruiter and leader codes are Long, but
 * agentCode is a String, so compare them only after converting.
 */
data class GetMyTeamEFLKListResponse(
    @SerializedName("form_id")
    val formId: String? = null,

    @SerializedName("created_date")
    val createdDate: String? = null,

    @SerializedName("full_name")
    val fullName: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,

    @SerializedName("npk_rekruter")
    val npkRecruiter: Long? = null,

    @SerializedName("npk_leader")
    val npkLeader: Long? = null,

    @SerializedName("rekruter_name")
    val recruiterName: String? = null,

    @SerializedName("leader_name")
    val leaderName: String? = null,

    @SerializedName("agent_code")
    val agentCode: String? = null,

    @SerializedName("last_status_id")
    val lastStatusId: Long? = null,

    @SerializedName("last_status_name")
    val lastStatusName: String? = null,

    @SerializedName("last_status_date")
    val lastStatusDate: String? = null,

    @SerializedName("position_status")
    val positionStatus: String? = null
)
