/*
 * Request body carrying a cancellation comment, empty by default.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class RegistrationCancelRequest(
    @SerializedName("comment") val comment: String = ""
)
