package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

suspend fun CustomGraphRepositoryImpl.setFavorite(
    graphId: Long,
): NetworkResult<Any> {
    return when (val result = networkApiCall { api.setFavorite(SetFavoriteRequest(graphId)) }) {
        is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
        is NetworkApiCallResult.Success -> {
            // The response body is ignored. Any successful call yields a placeholder object, so
            // callers can only tell success from failure.
            NetworkResult.Success(data = Any())
        }
    }
}
