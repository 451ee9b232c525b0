/*
 * Gson model of a create-event reply, holding a message text and a boolean status flag.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateEventResponse (
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean
)
