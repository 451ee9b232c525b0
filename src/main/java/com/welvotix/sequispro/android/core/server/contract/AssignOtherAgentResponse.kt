/*
 * Gson response body holding a message string and a boolean status flag.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class AssignOtherAgentResponse(
    @SerializedName("message") val message:String,
    @SerializedName("status") val status:Boolean
)
