/*
 * Fetches the agent profile and the feature accesses from AgencyApi on the IO dispatcher and turns
 * each wrapped response into a NetworkResult. Both methods take the same path: networkApiCall
 * wraps the API call, a success is unwrapped to its data.attributes, and both a missing payload
 * and a failed call become NetworkResult.Error, so callers handle one result type.
 */
package com.welvotix.sequispro.android.ruby.core.repository

import com.welvotix.sequispro.android.ruby.core.network.AgencyApi
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentProfileResponse
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AgencyRepositoryImpl(private val agencyApi: AgencyApi) : AgencyRepository {

    /**
     * One dispatcher for both methods, so withContext runs the network work off the caller's
     * thread.
     */
    private val ioDispatcher = Dispatchers.IO

    override suspend fun getAgentProfile(): NetworkResult<GetAgentProfileResponse> =
        withContext(ioDispatcher) {
            when (val response = networkApiCall { agencyApi.getAgentProfile() }) {
                is NetworkApiCallResult.Success -> {
                    // Either data or attributes being null lands in the error branch below instead
                    // of producing a success that holds null.
                    val data = response.body.data?.attributes
                    if (data != null) {
                        NetworkResult.Success(data)
                    } else {
                        NetworkResult.Error(Exception("Error Empty body data"))
                    }
                }

                is NetworkApiCallResult.Error -> NetworkResult.Error(response.exception)
            }
        }

    override suspend fun getFeatureAccesses(): NetworkResult<GetFeatureAccessesResponse> =
        withContext(ioDispatcher) {
            when (val response = networkApiCall { agencyApi.getFeatureAccesses() }) {
                is NetworkApiCallResult.Success -> {
                    val data = response.body.data?.attributes
                    if (data != null) {
                        NetworkResult.Success(data)
                    } else {
                        NetworkResult.Error(Exception("Error Empty body data"))
                    }
                }

                is NetworkApiCallResult.Error -> NetworkResult.Error(response.exception)
            }
        }
}
