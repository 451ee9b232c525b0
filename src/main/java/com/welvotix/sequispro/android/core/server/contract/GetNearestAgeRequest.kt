/*
 * Carries a plan code and birthdate that Gson writes under plan_code and birthdate.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetNearestAgeRequest(
    @SerializedName("plan_code")
    val planCode: String = "",

    @SerializedName("birthdate")
    val birthdate: String = ""
)
