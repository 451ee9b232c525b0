package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One address of an EFLK form; type is the address-type id.
 */
data class GetAddressResponse(
	@field:SerializedName("id")
	val id: Long? = null,
	@field:SerializedName("form_id")
	val formId: String? = null,
	@field:SerializedName("type")
	val type: Int? = null,
	@field:SerializedName("address")
	val address: String? = null,
	@field:SerializedName("province")
	val province: String? = null,
	@field:SerializedName("city")
	val city: String? = null,
	@field:SerializedName("postal")
	val postal: String? = null
)
