/*
 * Holds one contact record that Gson fills from a JSON object, reading each field under its
 * snake_case key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetContactResponse(

	@field:SerializedName("id")
	val id: Long? = null,

	@field:SerializedName("form_id")
	val formId: String? = null,

	@field:SerializedName("type")
	val type: Long? = null,

	@field:SerializedName("info")
	val info: String? = null
)
