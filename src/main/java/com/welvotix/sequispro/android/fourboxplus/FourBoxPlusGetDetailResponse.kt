/*
 * Holds one row of a FourBox Plus detail list, with agent, branch and region identity and numeric
 * totals, mapped from snake_case JSON by Gson.
 */
package com.welvotix.sequispro.android.fourboxplus

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FourBoxPlusGetDetailResponse(

	@field:SerializedName("agent_code")
	val agentCode: String? = null,

	@field:SerializedName("agent_name")
	val agentName: String? = null,

	@field:SerializedName("branch_code")
	val branchCode: String? = null,

	@field:SerializedName("branch_name")
	val branchName: String? = null,

	@field:SerializedName("fyap_a")
	val fyapA: Double? = null,

	@field:SerializedName("fyap_b")
	val fyapB: Double? = null,

	@field:SerializedName("region_id")
	val regionId: Long? = null,

	@field:SerializedName("region_name")
	val regionName: String? = null,

	@field:SerializedName("total_agent")
	val totalAgent: Double? = null,

	@field:SerializedName("total_polis")
	val totalPolis: Double? = null
)
