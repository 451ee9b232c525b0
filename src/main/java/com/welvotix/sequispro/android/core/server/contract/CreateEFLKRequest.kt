/*
 * Request body for creating an EFLK form, mapping each property to its own JSON key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every string property defaults to empty rather than null, so unset strings are sent as empty
 * values. erecruitmentId defaults to null, and Gson leaves it out of the output unless
 * serializeNulls is enabled.
 */
data class CreateEFLKRequest(
    @SerializedName("branch_id")
    val branchId: String = "",
    @SerializedName("date_of_birth")
    val dateOfBirth: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("full_name")
    val fullName: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("ktp")
    val ktp: String = "",
    @SerializedName("npk_leader")
    val npkLeader: String = "",
    @SerializedName("npk_recruiter")
    val npkRecruiter: String = "",
    @SerializedName("ponsel")
    val ponsel: String = "",
    @SerializedName("whatsapp")
    val whatsapp: String = "",
    @SerializedName("erecruitment_id")
    val erecruitmentId: Int? = null
)
