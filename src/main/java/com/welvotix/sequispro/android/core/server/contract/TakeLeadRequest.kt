package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Takes (or releases) the lead request with this id.
 */
data class TakeLeadRequest(
	@field:SerializedName("id")
	val id: Long
)
