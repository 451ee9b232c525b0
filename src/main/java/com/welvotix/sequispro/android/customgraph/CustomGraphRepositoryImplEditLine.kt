package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

/**
 * Unlike the Long ids elsewhere, ids arrive here as strings and pass through unchanged. Any
 * response body is dropped and success carries a placeholder Any().
 */
internal suspend fun editLine(
    repository: CustomGraphRepositoryImpl,
    graphId: String,
    lineId: String,
    request: CreateEditLineRequest
): NetworkResult<Any> {
    return when (
        val result = networkApiCall {
            repository.api.updateGraphLine(
                graphId = graphId,
                lineId = lineId,
                request = request
            )
        }
    ) {
        is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
        is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
    }
}
