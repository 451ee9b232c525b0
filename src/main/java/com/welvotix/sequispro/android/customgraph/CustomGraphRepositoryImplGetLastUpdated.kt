package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

/**
 * Null data becomes a "Data is empty" error. Call failures pass their exception through unchanged.
 */
private suspend fun CustomGraphRepositoryImpl.getLastUpdated(): NetworkResult<GetLastUpdatedResponse> {
    return when(val result = networkApiCall {
        getLastUpdatedResult()
    }) {
        is NetworkApiCallResult.Success -> {
            // The body is cast without a check, so it must match what getLastUpdatedResult
            // returns.
            val data = (result.body as NetworkBaseResponseDataOnly<GetLastUpdatedResponse?>).data
            if (data != null) {
                NetworkResult.Success(data)
            } else {
                NetworkResult.Error(Exception("Data is empty"))
            }
        }
        is NetworkApiCallResult.Error -> {
            NetworkResult.Error(result.exception)
        }
    }
}
