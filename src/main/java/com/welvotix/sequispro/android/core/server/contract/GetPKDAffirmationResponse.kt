/*
 * Gson maps a reply's is_agreed and url_code keys here; absent keys stay null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetPKDAffirmationResponse(
        @SerializedName("is_agreed") val isAgreed: Boolean? = null,
        @SerializedName("url_code") val urlCode: String? = null
)
