/*
 * Gson model of recruitee conversion counts, with one nullable Int for each stage, from
 * registration through production creation.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every count defaults to null, so a key missing from the JSON stays null, and callers must tell
 * it apart from zero.
 */
data class ErecruitmentMonitoringGetRecruiteeConversionResponse(
    @SerializedName("registration_count") val registrationCount: Int? = null,
    @SerializedName("taken_count") val takenCount: Int? = null,
    @SerializedName("converted_count") val convertedCount: Int? = null,
    @SerializedName("eflk_created_count") val eflkCreatedCount: Int? = null,
    @SerializedName("sent_to_cad_count") val sentToCadCount: Int? = null,
    @SerializedName("npk_created_count") val npkCreatedCount: Int? = null,
    @SerializedName("production_created_count") val productionCreatedCount: Int? = null
)
