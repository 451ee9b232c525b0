package com.welvotix.sequispro.android.customgraph

import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult

/**
 * Repository over the custom graph API. Unlike the API, update, get, delete and refresh take long
 * ids, while create, line creation and setGraphType keep string ids.
 */
interface CustomGraphRepository {
    suspend fun getPeriodRange(tableType: String): NetworkResult<GetPeriodRangeResponse>

    suspend fun createGraph(request: CreateEditGraphRequest): NetworkResult<CreateEditGraphResponse>

    suspend fun getRegionBranchList(dataTypeId: String, selectedPeriod: String): NetworkResult<List<GetRegionBranchResponse>>

    suspend fun updateGraphLine(customGraphId: String, customGraphLineId: String, createEditLineRequest: CreateEditLineRequest): NetworkResult<Any>

    suspend fun createGraphLine(customGraphId: String, createEditLineRequest: CreateEditLineRequest): NetworkResult<Any>

    suspend fun getLastUpdated(): NetworkResult<GetLastUpdatedResponse>

    suspend fun updateGraph(graphId: Long, request: CreateEditGraphRequest): NetworkResult<CreateEditGraphResponse>

    /** The data types a line can plot. */
    suspend fun getGraphs(): NetworkResult<List<GetDataTypeResponse>>

    /**
     * The period comes in as a period code or a plain year / year-month, together with the
     * accumulation type.
     */
    suspend fun getDataPoints(
        dataType: String,
        periodType: String,
        year: String,
        regions: String,
        branches: String,
        graphType: CustomGraphDataPointType,
    ): NetworkResult<GetDataPointResponse>

    suspend fun deleteGraph(graphId: Long): NetworkResult<Any>

    suspend fun deleteGraphLine(graphId: Long, lineId: Long): NetworkResult<Any>

    suspend fun setGraphType(graphId: String, request: SetGraphTypeRequest): NetworkResult<Any>

    suspend fun getGraphList(page: Int): NetworkResult<Pair<List<Graph>, MetaResponseInt.Pagination>>

    suspend fun refreshGraph(graphId: Long): NetworkResult<Graph>

    suspend fun toggleFavorite(graphId: Long): NetworkResult<Any>
}
