package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Whether an EFLK form for the same person already exists.
 */
data class IsFormDuplicateResponse(
	@field:SerializedName("duplicate")
	val duplicate: Boolean? = null
)
