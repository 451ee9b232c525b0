package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * A lead request the agent has taken.
 */
data class GetTakenLeadRequestResponse(
	@field:SerializedName("id")
	val id: Long? = null,
	@field:SerializedName("name")
	val name: String? = null,
	@field:SerializedName("mobile_number")
	val mobileNumber: String? = null,
	@field:SerializedName("status")
	val status: String? = null,
	@field:SerializedName("benefit_ids")
	val benefitIds: List<Long>? = null,
	@field:SerializedName("referral_key")
	val referralKey: String? = null,
	@field:SerializedName("referred")
	val referred: Boolean? = null
)
