/*
 * Wraps the list of recruitment records read from the JSON "data" key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ERecruitmentStreamResponse(
    @SerializedName("data") val data: List<ERecruitmentData>
)
