package com.welvotix.sequispro.android.newerecruitment

import com.welvotix.sequispro.android.newerecruitment.entity.GetAgentListResponse
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentDetailResponse

/**
 * Takes plain ints and strings where the API takes request bodies.
 */
interface ErecruitmentRepository {
    suspend fun assignToOther(recruitmentId: Int, agentCode: String, reason: String): NetworkResult<Any?>

    suspend fun assignToStream(recruitmentId: Int, reason: String): NetworkResult<Any?>

    suspend fun getAgentDetail(): NetworkResult<Pair<GetAgentDetailResponse, String>>

    suspend fun getAgentList(): NetworkResult<GetAgentListResponse>

    suspend fun getRecruitmentDetail(recruitmentId: Int): NetworkResult<GetErecruitmentDetailResponse>

    suspend fun rejectRecruitment(recruitmentId: Int, reason: String): NetworkResult<Any?>
}
