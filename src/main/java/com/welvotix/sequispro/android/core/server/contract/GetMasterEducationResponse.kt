/*
 * Gson fills this education record from the JSON id, name and publish fields, and any absent field
 * stays null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetMasterEducationResponse(

	@SerializedName("id")
	val id: Long? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("publish")
	val publish: Long? = null
)
