/*
 * Holds one decoded server reply of general profile data, with Gson filling each property from the
 * JSON key named in its SerializedName annotation. Every field is nullable and defaults to null,
 * so a reply that omits a key still decodes, and callers must check each value before use.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin on the JVM also emits a parameterless
 * constructor, which Gson can call before setting fields, leaving absent keys null. The JSON key,
 * not the property name, must match the server: npk_rekruter lands in npkRecruiter, so renaming a
 * property is harmless, but editing an annotation string breaks that mapping. Dates arrive as
 * plain strings and are not parsed here, so format checks fall to whoever reads them. Identifiers
 * are split between String and Long exactly as declared, and the two types are not interchangeable
 * when comparing values.
 */
data class GetGeneralInfoResponse (

    @SerializedName("soup_participant_id")    val soupParticipantId: String?      = null,
    @SerializedName("tax_status_id")          val taxStatusId      : String?      = null,
    @SerializedName("npk_previous")           val npkPrevious      : Long?        = null,
    @SerializedName("npk_rekruter")           val npkRecruiter       : Long?        = null,
    @SerializedName("modified_by")            val modifiedBy       : Long?        = null,
    @SerializedName("user_branch_id")         val userBranchId     : Long?        = null,
    @SerializedName("nationality")            val nationality      : String?      = null,
    @SerializedName("join_date")              val joinDate         : String?      = null,
    @SerializedName("ptkp")                   val ptkp             : String?      = null,
    @SerializedName("escalate")               val escalate         : Long?        = null,
    @SerializedName("gender")                 val gender           : String?      = null,
    @SerializedName("date_of_birth")          val dateOfBirth      : String?      = null,
    @SerializedName("education_id")           val educationId      : String?      = null,
    @SerializedName("last_status_date")       val lastStatusDate   : String?      = null,
    @SerializedName("escalate_date")          val escalateDate     : String?      = null,
    @SerializedName("pob_city_id")            val pobCityId        : Long?        = null,
    @SerializedName("pob_province_id")        val pobProvinceId    : Long?        = null,
    @SerializedName("power_of_attorney")      val powerOfAttorney  : String?      = null,
    @SerializedName("marital_id")             val maritalId        : String?      = null,
    @SerializedName("escalate_by")            val escalateBy       : Long?        = null,
    @SerializedName("created_by")             val createdBy        : Long?        = null,
    @SerializedName("form_id")                val formId           : String?      = null,
    @SerializedName("re_appointed")           val reAppointed      : String?      = null,
    @SerializedName("npk_leader")             val npkLeader          : Long?        = null,
    @SerializedName("religion_id")            val religionId       : Long?        = null,
    @SerializedName("branch_id")              val branchId         : Long?        = null,
    @SerializedName("last_status_id")         val lastStatusId     : Long?        = null,
    @SerializedName("full_name")              val fullName         : String?      = null,
    @SerializedName("channel")                val channel          : String?      = null,
    @SerializedName("created_date")           val createdDate      : String?      = null,
    @SerializedName("modified_date")          val modifiedDate     : String?      = null,
    @SerializedName("user_id")                val userId           : Long?        = null,
    @SerializedName("rekruter_name")          val recruiterName    : String?      = null,
    @SerializedName("leader_name")            val leaderName       : String?      = null,
    @SerializedName("is_npwp")                val isNpwp           : String?      = null,

    )
