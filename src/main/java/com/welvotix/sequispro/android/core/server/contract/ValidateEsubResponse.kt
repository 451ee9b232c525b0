/*
 * Holds four nullable string fields, the same ones VerifyEsubResponse has, plus a Boolean flag,
 * all filled by Gson from snake_case JSON keys.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ValidateEsubResponse(

    @SerializedName("apply_number")
    val applyNumber: String? = null,

    @SerializedName("submission_status")
    val submissionStatus: String? = null,

    @SerializedName("verified_at")
    val verifiedAt: String? = null,

    @SerializedName("si_warnings")
    val siWarnings: String? = null,

    @SerializedName("valid_esubmission")
    val validEsubmission: Boolean? = null
)
