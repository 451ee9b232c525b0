/*
 * Request body naming the form to resend by its string id.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class RegistrationResendRequest(
    @SerializedName("form_id") val formId: String = ""
)
