/*
 * Holds the reply to an attendance call: a success flag and a server message.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttendEventResponse (
    @SerializedName("message")
    val message : String,
    @SerializedName("status")
    val status: Boolean,
)
