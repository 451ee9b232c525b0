/*
 * Gson-mapped result: a non-null list of ERecruitmentData entries plus optional meta.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ERecruitmentActiveResponse(
    @SerializedName("data") val data: List<ERecruitmentData>,
    @SerializedName("meta") val meta: ErecruitmentMeta?,
)
