package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

internal suspend fun getConfigGraphDetail(
    repository: CustomGraphRepositoryImpl,
    graphId: Long
): NetworkResult<Graph> {
    return when (
        val result = networkApiCall {
            // graphId is sent in its decimal string form.
            repository.api.getGraph(graphId.toString())
        }
    ) {
        is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
        is NetworkApiCallResult.Success -> {
            val data: Graph? = (result.body as NetworkBaseResponseDataOnly<Graph>).data

            // A success with null data becomes an error, so a returned Success here always holds a
            // Graph.
            if (data != null) {
                NetworkResult.Success(data)
            } else {
                NetworkResult.Error(Exception("Data is empty"))
            }
        }
    }
}
