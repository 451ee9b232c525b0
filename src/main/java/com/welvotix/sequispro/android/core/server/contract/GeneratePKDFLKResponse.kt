/*
 * Holds a Gson-decoded reply with status, message, a MIME type and Base64 text for that content;
 * absent keys stay null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GeneratePKDFLKResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("mime")
    val mime: String? = null,
    @SerializedName("base64")
    val base64: String? = null,
)
