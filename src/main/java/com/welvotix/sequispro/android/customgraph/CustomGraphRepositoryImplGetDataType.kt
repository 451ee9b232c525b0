package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseListNoData
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

/**
 * A null list becomes a "Data is empty" error. An empty list is still a success.
 */
private suspend fun CustomGraphRepositoryImpl.getDataType(): NetworkResult<List<GetDataTypeResponse>> {
    return when(val result = networkApiCall {
        getDataTypeResult()
    }) {
        is NetworkApiCallResult.Success -> {
            // The body is cast without a check, so it must match what getDataTypeResult returns.
            val data = (result.body as NetworkBaseResponseListNoData<GetDataTypeResponse>).data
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
