/*
 * Gson writes registrationToken under the JSON key "registration_token" in the request body.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class UploadFCMTokenRequest(
    @SerializedName("registration_token")
    val registrationToken: String = ""
)
