package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Takes the e-recruitment candidate with this id for the signed-in agent.
 */
data class TakeCandidateRequest(
	@field:SerializedName("candidate_id")
	val candidateId: Int
)
