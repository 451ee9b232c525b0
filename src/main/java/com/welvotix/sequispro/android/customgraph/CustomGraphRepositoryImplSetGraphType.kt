package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

suspend fun CustomGraphRepositoryImpl.setGraphType(
    graphKey: String,
    request: SetGraphTypeRequest
): NetworkResult<Any> {
    return when (val result = networkApiCall { api.setGraphType(graphKey, request) }) {
        is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
        is NetworkApiCallResult.Success -> {
            // As with setFavorite, the body is discarded. Success carries only a placeholder
            // object, never data from the server.
            NetworkResult.Success(data = Any())
        }
    }
}
