/*
 * Reply to a rejection, holding a server message and a boolean status flag.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class RejectCandidateResponse (
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Boolean
)
