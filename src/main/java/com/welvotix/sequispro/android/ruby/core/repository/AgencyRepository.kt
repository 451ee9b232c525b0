package com.welvotix.sequispro.android.ruby.core.repository

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentProfileResponse
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse

interface AgencyRepository {
    suspend fun getAgentProfile(): NetworkResult<GetAgentProfileResponse>

    suspend fun getFeatureAccesses(): NetworkResult<GetFeatureAccessesResponse>
}
