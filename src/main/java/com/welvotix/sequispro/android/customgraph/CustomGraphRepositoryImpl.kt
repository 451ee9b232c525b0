package com.welvotix.sequispro.android.customgraph

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponseDataOnly
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

/**
 * Wraps each CustomGraphApi call in a NetworkResult; failures reported by networkApiCall become
 * NetworkResult.Error carrying its exception.
 */
class CustomGraphRepositoryImpl(
    private val customGraphApi: CustomGraphApi
) : CustomGraphRepository {
    /**
     * Every method switches to this dispatcher before calling the API, so callers may invoke them
     * from the main thread.
     */
    private val ioDispatcher = Dispatchers.IO

    override suspend fun getPeriodRange(datetimePeriodTypeKey: String): NetworkResult<Any> =
        withContext(ioDispatcher) {
            // A null data field in a successful response is thrown as IllegalArgumentException out
            // of this function, not returned as NetworkResult.Error; the same holds wherever this
            // elvis-throw pattern appears below.
            when (val result =
                networkApiCall { customGraphApi.getPeriodRange(datetimePeriodTypeKey) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun createGraph(request: CreateEditGraphRequest): NetworkResult<CreateEditGraphResponse> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.createGraph(request) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> {
                    val data = result.body.data
                    // Unlike most calls here, createGraph turns a null data field into
                    // NetworkResult.Error, so its callers never get an exception for an empty
                    // body.
                    if (data != null) {
                        NetworkResult.Success(data)
                    } else {
                        NetworkResult.Error(Exception("Data is empty"))
                    }
                }
            }
        }

    override suspend fun getRegionBranch(key: String, regionKey: String): NetworkResult<KnownRegionBranchListResources> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.getRegionBranchList(key, regionKey) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun editLine(graphKey: String, lineKey: String, request: CreateEditLineRequest): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.updateGraphLine(graphKey, lineKey, request) } ) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun createLine(graphKey: String, request: CreateEditLineRequest): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.createGraphLine(graphKey, request) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
            }
        }

    override suspend fun getLastUpdated(): NetworkResult<TranslatableInfoResponse> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.getLastUpdated() }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun editGraph(graphId: Long, request: CreateEditGraphRequest): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.updateGraph(graphId, request) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun deleteGraph(graphId: Long): NetworkResult<Any> =
        withContext(ioDispatcher) {
            // The API takes the id as a string, so the Long is sent in decimal form, for example
            // 42 becomes "42".
            when (val result = networkApiCall { customGraphApi.deleteGraph(graphId.toString()) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
            }
        }

    override suspend fun getDataType(): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.getDataType() }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun getDataPoint(
        graphKey: String,
        datetimePeriodTypeKey: String,
        category: String,
        fcRegionKey: String,
        userKey: String,
        type: CustomGraphDataPointType
    ): NetworkResult<DataPoints> =
        withContext(ioDispatcher) {
            // The type is passed as its value field rather than the enum itself.
            when (val result = networkApiCall { customGraphApi.getDataPoint(graphKey, datetimePeriodTypeKey, category, fcRegionKey, userKey, type.value) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(result.body.data ?: throw IllegalArgumentException("DAta is empty"))
            }
        }

    override suspend fun setFavorite(graphId: Long): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.setFavorite(graphId) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun deleteLine(graphId: Long, lineId: Long): NetworkResult<Any> =
        withContext(ioDispatcher) {
            // Both ids are sent as decimal strings, for example graphId 7 and lineId 3 become "7"
            // and "3".
            when (val result = networkApiCall { customGraphApi.deleteLine(graphId.toString(), lineId.toString()) } ) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun setGraphType(graphKey: String, request: SetGraphTypeRequest): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.setGraphType(graphKey, request) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun getConfigGraphList(dataTypeIndex: Int): NetworkResult<List<GraphModel>> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { customGraphApi.getConfigGraphList(dataTypeIndex) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(
                    result.body.data ?: throw IllegalArgumentException("Data is empty")
                )
            }
        }

    override suspend fun getConfigGraphDetail(graphId: Long) : NetworkResult<GraphModel> =
        withContext(ioDispatcher){
            // The two empty cases differ: a null response object becomes
            // Error(NullPointerException), while a response whose data is null reaches the !!
            // below and throws a NullPointerException instead of returning Error.
            fun doOnSuccess(json: NetworkBaseResponseDataOnly<GraphMasterResource>?): NetworkResult<GraphModel> {
                return if (json == null) {
                    NetworkResult.Error(NullPointerException("Data is empty"))
                } else {
                    // toModel converts the GraphMasterResource into the GraphModel that callers
                    // receive.
                    NetworkResult.Success(json.data!!.toModel())
                }
            }
            customGraphApi.networkApiResult { getConfigGraphDetail(graphId) }.mapSuccess(::doOnSuccess)
        }
}
