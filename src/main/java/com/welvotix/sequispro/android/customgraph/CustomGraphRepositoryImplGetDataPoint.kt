package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

private suspend fun CustomGraphRepositoryImpl.getDataPoint(
    startPeriod: String,
    periodType: String,
    dataPointType: CustomGraphDataPointType,
    id: String,
    code: String,
    token: String
): NetworkResult<GetDataPointResponse> {
    // An empty label means formatPeriodLabel did not accept periodType, so no request is made.
    val periode = CustomGraphUtil.formatPeriodLabel(startPeriod, periodType)
    if (periode.isNotEmpty()) {
        return when(val result = networkApiCall {
            getDataPointResult(dataPointType, id, startPeriod, periode, code, token)
        }) {
            is NetworkApiCallResult.Success -> {
                // A successful call whose body has null data is still reported as an error.
                val data = (result.body as NetworkBaseResponseDataOnly<GetDataPointResponse?>).data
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
    } else {
        return NetworkResult.Error(Exception("Invalid Period Type"))
    }
}
