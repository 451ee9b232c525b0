/*
 * Request body that sends the current access token and refresh token together, both required,
 * under snake_case JSON keys.
 */
package com.welvotix.sequispro.android.ruby.core.network.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshTokenRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)
