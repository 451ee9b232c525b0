package com.welvotix.sequispro.android.ruby.core.network

import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentProfileResponse
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * Retrofit suspend endpoints. Each payload sits in NetworkBaseResponse inside a Response, so
 * callers also see the HTTP status. Paths are relative to the Retrofit base URL.
 */
interface AgencyApi {
    @GET("agency/agent/profile")
    suspend fun getAgentProfile(): Response<NetworkBaseResponse<GetAgentProfileResponse>>

    @GET("agency/feature_accesses")
    suspend fun getFeatureAccesses(): Response<NetworkBaseResponse<GetFeatureAccessesResponse>>
}
