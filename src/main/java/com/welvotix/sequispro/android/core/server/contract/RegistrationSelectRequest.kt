/*
 * Request body pairing a form id with a position, both sent as strings and empty by default.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class RegistrationSelectRequest(
    @SerializedName("form_id") val formId: String = "",
    @SerializedName("form_position") val formPosition: String = ""
)
