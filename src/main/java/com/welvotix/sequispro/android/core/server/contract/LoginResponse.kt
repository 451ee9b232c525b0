package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The tokens a successful login hands back; the timestamps stay raw strings.
 */
data class LoginResponse(
	@field:SerializedName("access_token")
	val accessToken: String? = null,
	@field:SerializedName("refresh_token")
	val refreshToken: String? = null,
	@field:SerializedName("created_at")
	val createdAt: String? = null,
	@field:SerializedName("updated_at")
	val updatedAt: String? = null
)
