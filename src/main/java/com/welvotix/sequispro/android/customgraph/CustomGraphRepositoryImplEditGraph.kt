package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

internal suspend fun editGraph(
    repository: CustomGraphRepositoryImpl,
    graphId: Long,
    request: CreateEditGraphRequest
): NetworkResult<CreateEditGraphResponse> {
    return when (
        val result = networkApiCall {
            // graphId is sent to the api in its decimal string form.
            repository.api.updateGraph(
                id = graphId.toString(),
                request = request
            )
        }
    ) {
        is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
        is NetworkApiCallResult.Success -> {
            val data: CreateEditGraphResponse? =
                (result.body as NetworkBaseResponseDataOnly<CreateEditGraphResponse>).data

            // A success response with null data is turned into an error, so a returned Success
            // always holds a non-null response.
            if (data != null) {
                NetworkResult.Success(data)
            } else {
                NetworkResult.Error(Exception("Data is empty"))
            }
        }
    }
}
