package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The agent's login: NPK (agent number) and password.
 */
data class LoginRequest(
	@field:SerializedName("npk")
	val npk: String,
	@field:SerializedName("password")
	val password: String
)
