/*
 * Holds the server's age reply for a plan, read by Gson from JSON.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Either field stays null when the server omits its key.
 */
data class GetNearestAgeResponse(
    @SerializedName("age")
    val age: Int? = null,

    @SerializedName("plan")
    val plan: String? = null
)
