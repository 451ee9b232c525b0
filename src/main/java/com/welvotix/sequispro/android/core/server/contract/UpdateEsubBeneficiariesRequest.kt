/*
 * Gson request body for updating beneficiaries, holding a list of nested Beneficiary entries whose
 * fields map to snake_case JSON keys.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class UpdateEsubBeneficiariesRequest(
    @SerializedName("beneficiaries_attributes")
    val beneficiariesAttributes: List<Beneficiary>? = null
) {
    /**
     * Every field, share rate included, is an optional String defaulting to null.
     */
    data class Beneficiary(
        @SerializedName("share_rate")
        val shareRate: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("birthday")
        val birthday: String? = null,
        @SerializedName("gender_code")
        val genderCode: String? = null,
        @SerializedName("designation_code")
        val designationCode: String? = null,
    )
}
