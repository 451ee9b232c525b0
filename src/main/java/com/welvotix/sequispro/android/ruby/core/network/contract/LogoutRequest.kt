/*
 * Request body for logout that sends the access token and the FCM push token, both required and
 * non-null.
 */
package com.welvotix.sequispro.android.ruby.core.network.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogoutRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("fcm_token") val fcmToken: String
)
