package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

internal suspend fun deleteLine(
    repository: CustomGraphRepositoryImpl,
    graphId: Long,
    lineId: Long
): NetworkResult<Any> {
    return when (
        val result = networkApiCall {
            deleteLineResult(
                repository = repository,
                graphId = graphId,
                lineId = lineId
            )
        }
    ) {
        is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)

        is NetworkApiCallResult.Success -> {
            // The response body is never read, so success carries only a placeholder Any() telling
            // callers the delete went through.
            NetworkResult.Success(Any())
        }
    }
}
