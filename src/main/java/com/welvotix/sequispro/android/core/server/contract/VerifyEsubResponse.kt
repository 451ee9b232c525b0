/*
 * Gson fills these four nullable strings from matching snake_case JSON keys; any key missing from
 * the reply leaves its field null, and verifiedAt stays unparsed text.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class VerifyEsubResponse(

    @SerializedName("apply_number")
    val applyNumber: String? = null,

    @SerializedName("submission_status")
    val submissionStatus: String? = null,

    @SerializedName("verified_at")
    val verifiedAt: String? = null,

    @SerializedName("si_warnings")
    val siWarnings: String? = null
)
