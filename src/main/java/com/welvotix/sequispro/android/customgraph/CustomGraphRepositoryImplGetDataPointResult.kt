package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly
import retrofit2.Response

internal suspend fun CustomGraphRepositoryImpl.getDataPointResult(
    dataPointType: CustomGraphDataPointType,
    id: String,
    startPeriod: String,
    periode: String,
    code: String,
    token: String
) : Response<NetworkBaseResponseDataOnly<GetDataPointResponse?>> {
    // Both types take the same arguments. For DataPoint, startPeriod is sent as periodeType.
    return when (dataPointType) {
        CustomGraphDataPointType.CUMULATIVE -> {
            // Arguments are positional here: id, startPeriod, periode, code, token.
            api.getCumulativeDataPoint(id, startPeriod, periode, code, token)
        }

        CustomGraphDataPointType.DataPoint -> {
            api.getDataPoint(
                id = id,
                periodeType = startPeriod,
                periode = periode,
                metricCode = code,
                token = token
            )
        }
    }
}
