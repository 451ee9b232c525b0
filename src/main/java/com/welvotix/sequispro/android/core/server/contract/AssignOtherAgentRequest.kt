/*
 * Gson request body pairing a required reason with an id sent under the recruitment_id key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class AssignOtherAgentRequest (
    @SerializedName("reason") val reason: String,
    @SerializedName("recruitment_id") val id: Int
)
