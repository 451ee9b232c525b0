package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

suspend fun CustomGraphRepositoryImpl.getRegionBranch(
    region: String, branch: String
): NetworkResult<List<*>> {
    return when (val result = networkApiCall { api.getRegionBranchList(region, branch) }) {
        is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
        is NetworkApiCallResult.Success -> {
            val data = result.body.data
            // As with the period range, a success without data becomes an error. Element type is
            // unchecked, so callers must cast list items themselves.
            if (data != null) {
                NetworkResult.Success(data = data)
            } else {
                NetworkResult.Error(Exception("Data is empty"))
            }
        }
    }
}
