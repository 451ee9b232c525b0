/*
 * Maps a JSON body with current_taken and maximum_taken counts; either is null when absent.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetTakenLeadCountResponse(

	@field:SerializedName("current_taken")
	val currentTaken: Int? = null,

	@field:SerializedName("maximum_taken")
	val maximumTaken: Int? = null
)
