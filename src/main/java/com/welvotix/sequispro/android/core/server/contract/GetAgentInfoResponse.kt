/*
 * Gson maps an agent's profile JSON onto these nullable properties, so any key absent from the
 * response leaves its property null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetAgentInfoResponse(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("agent_code")
	val agentCode: String? = null,

	@field:SerializedName("birthday")
	val birthday: String? = null,

	@field:SerializedName("avatar_url")
	val avatarUrl: String? = null,

	@field:SerializedName("cities")
	val cities: List<CityAttributes>? = null,

	@field:SerializedName("benefit_ids")
	val benefitIds: List<Long>? = null
) {
	/**
	 * Each city entry reads its name from the JSON key "nama", while the outer agent name uses
	 * "name".
	 */
	data class CityAttributes(
		@field:SerializedName("id")
		val id: Long? = null,

		@field:SerializedName("nama")
		val name: String? = null
	)
}
