/*
 * Holds a role, a nullable boolean status and a note from JSON, each null when its key is missing.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class EsubDetailResponseStatus (
    @SerializedName("role")
    val role: String? = null,

    @SerializedName("status")
    val status: Boolean? = null,

    @SerializedName("note")
    val note: String? = null
)
