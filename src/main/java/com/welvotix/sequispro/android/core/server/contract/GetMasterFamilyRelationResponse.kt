/*
 * Has the same shape as the education record except that id is a String, and absent JSON fields
 * stay null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetMasterFamilyRelationResponse(

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("publish")
	val publish: Long? = null
)
