package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

suspend fun CustomGraphRepositoryImpl.getPeriodRange(period: String): NetworkResult<GetPeriodRangeResponse> {
    return when (val result = networkApiCall { api.getPeriodRange(period) }) {
        is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
        is NetworkApiCallResult.Success -> {
            val data = result.body.data
            // A successful call whose body has no data is still reported as an error, so a success
            // always carries a non-null range.
            if (data != null) {
                NetworkResult.Success(data = data)
            } else {
                NetworkResult.Error(Exception("Data is empty"))
            }
        }
    }
}
