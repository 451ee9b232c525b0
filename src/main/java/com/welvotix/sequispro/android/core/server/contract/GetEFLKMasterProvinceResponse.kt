/*
 * Holds one province entry that Gson reads from JSON; publish arrives as a number rather than a
 * boolean.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetEFLKMasterProvinceResponse(

	@field:SerializedName("id")
	val id: Long? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("publish")
	val publish: Long? = null
)
