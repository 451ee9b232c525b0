/*
 * Holds one entry of a list response that Gson maps from JSON, matching each key named in
 * @SerializedName to a Kotlin property. Every property is nullable and defaults to null, so a key
 * missing from the JSON leaves that property null instead of failing. Dates arrive as raw strings
 * and are not parsed here.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The flags emailVerified, ponselVerified, isSaved, isConfirm and isAgreed are Int?, not Boolean,
 * so callers must compare them as numbers, and a JSON true or false would not parse into them. The
 * ids npkRecruiter, npkLeader and lastStatusId are Long?.
 */
data class GetMyEFLKListResponse(
    @SerializedName("form_id")
    val formId: String?  = null,
    @SerializedName("created_date")
    val createdDate: String? = null,
    @SerializedName("full_name")
    val fullName: String?  = null,
    @SerializedName("gender")
    val gender: String?  = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?  = null,
    @SerializedName("npk_rekruter")
    val npkRecruiter: Long?  = null,
    @SerializedName("npk_leader")
    val npkLeader: Long?  = null,
    @SerializedName("rekruter_name")
    val recruiterName: String?  = null,
    @SerializedName("leader_name")
    val leaderName: String?  = null,
    @SerializedName("agent_code")
    val agentCode: String? = null,
    @SerializedName("last_status_id")
    val lastStatusId: Long?  = null,
    @SerializedName("last_status_name")
    val lastStatusName: String? = null,
    @SerializedName("last_status_date")
    val lastStatusDate: String? = null,
    @SerializedName("form_position")
    val formPosition: String?  = null,
    @SerializedName("email_verified")
    val emailVerified: Int? = null,
    @SerializedName("email_token_expired")
    val emailTokenExpired: String? = null,
    @SerializedName("email_verified_date")
    val emailVerifiedDate: String? = null,
    @SerializedName("ponsel_verified")
    val ponselVerified: Int? = null,
    @SerializedName("ponsel_verified_date")
    val ponselVerifiedDate: String? = null,
    @SerializedName("is_saved")
    val isSaved: Int? = null,
    @SerializedName("is_confirm")
    val isConfirm: Int? = null,
    @SerializedName("is_agreed")
    val isAgreed: Int? = null,
    @SerializedName("agreed_date")
    val agreedDate: String? = null,
    @SerializedName("position_status")
    val positionStatus: String? = null
)
