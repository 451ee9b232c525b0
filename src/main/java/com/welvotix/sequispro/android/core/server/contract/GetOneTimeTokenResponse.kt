package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * A one-time token for opening a web page as the signed-in agent.
 */
data class GetOneTimeTokenResponse(
	@field:SerializedName("token")
	val token: String? = null
)
