/*
 * Wraps each CustomGraphApi endpoint in a suspend function that moves to the IO dispatcher, runs
 * the request through networkApiCall and turns its NetworkApiCallResult into a NetworkResult. Read
 * endpoints unwrap the body's data field through dataOrError. Write endpoints (line create and
 * update, deletes, graph type, favorite) discard the body and return a placeholder. getGraphList
 * also drops graphs whose period type or line periods match no known code or date pattern, and
 * rebuilds pagination from the loosely typed meta with Gson. The methods share no mutable state
 * and need no call order.
 */
package com.welvotix.sequispro.android.customgraph

import com.google.gson.Gson
import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The only fields are the api and the dispatcher, so each method is a self-contained request with
 * no caching between calls.
 */
class CustomGraphRepositoryImpl(
    val api: CustomGraphApi
) : CustomGraphRepository {
    /**
     * Every method runs inside withContext on this dispatcher, so the request and the getGraphList
     * filtering happen on the IO pool, not the caller's thread.
     */
    private val ioDispatcher = Dispatchers.IO

    // A successful call whose body has no data is still reported as an error, so a success
    // always carries a non-null value.
    private fun <T> dataOrError(data: T?): NetworkResult<T> =
        if (data != null) NetworkResult.Success(data) else NetworkResult.Error(Exception("Data is empty"))

    /**
     * tableType is passed through unchanged, and the response's data field becomes the result.
     */
    override suspend fun getPeriodRange(tableType: String): NetworkResult<GetPeriodRangeResponse> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.getPeriodRange(tableType) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> dataOrError(result.body.data)
            }
        }

    /**
     * Returns the server's data for the created graph. A success with null data becomes the "Data
     * is empty" error.
     */
    override suspend fun createGraph(request: CreateEditGraphRequest): NetworkResult<CreateEditGraphResponse> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.createGraph(request) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> dataOrError(result.body.data)
            }
        }

    // Element type is the server's region/branch row; an empty list is still a success.
    override suspend fun getRegionBranchList(dataTypeId: String, selectedPeriod: String): NetworkResult<List<GetRegionBranchResponse>> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.getRegionBranchList(dataTypeId, selectedPeriod) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> dataOrError(result.body.data)
            }
        }

    /**
     * The response body is never read, so the updated line is not returned.
     */
    override suspend fun updateGraphLine(customGraphId: String, customGraphLineId: String, createEditLineRequest: CreateEditLineRequest): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.updateGraphLine(customGraphId, customGraphLineId, createEditLineRequest) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
            }
        }

    /**
     * No new line or id comes back, so a caller that needs the created line must fetch the graph
     * again, for example through refreshGraph.
     */
    override suspend fun createGraphLine(customGraphId: String, createEditLineRequest: CreateEditLineRequest): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.createGraphLine(customGraphId, createEditLineRequest) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
            }
        }

    /**
     * Takes no arguments and unwraps the response's data field like the other read calls.
     */
    override suspend fun getLastUpdated(): NetworkResult<GetLastUpdatedResponse> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.getLastUpdated() }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> dataOrError(result.body.data)
            }
        }

    /**
     * The Long id goes into the request as its decimal string, so 42L is sent as "42".
     */
    override suspend fun updateGraph(graphId: Long, request: CreateEditGraphRequest): NetworkResult<CreateEditGraphResponse> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.updateGraph(graphId.toString(), request) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> dataOrError(result.body.data)
            }
        }

    /**
     * Calls api.getDataTypes and returns its data-type list, not graph objects.
     */
    override suspend fun getGraphs(): NetworkResult<List<GetDataTypeResponse>> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.getDataTypes() }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> dataOrError(result.body.data)
            }
        }

    override suspend fun getDataPoints(
        dataType: String,
        periodType: String,
        year: String,
        regions: String,
        branches: String,
        graphType: CustomGraphDataPointType,
    ): NetworkResult<GetDataPointResponse> =
        withContext(ioDispatcher) {
            // An empty label is treated as an unsupported period type, and no request is sent.
            val periode = CustomGraphUtil.formatPeriodLabel(periodType, year)
            if (periode.isEmpty()) {
                // return@withContext leaves only the withContext block and makes this Error the
                // function's result.
                return@withContext NetworkResult.Error(Exception("Invalid Period Type"))
            }
            // Both types take the same arguments.
            when (val result = networkApiCall {
                // This when is an expression with no else branch, so a new
                // CustomGraphDataPointType value will not compile until it gets a branch here.
                when (graphType) {
                    CustomGraphDataPointType.CUMULATIVE ->
                        api.getCumulativeDataPoint(dataType, periodType, periode, regions, branches)
                    CustomGraphDataPointType.DataPoint ->
                        api.getDataPoint(dataType, periodType, periode, regions, branches)
                }
            }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> dataOrError(result.body.data)
            }
        }

    /**
     * Like updateGraph, the id is sent as a decimal string. The body is discarded, and success
     * carries only a placeholder Any().
     */
    override suspend fun deleteGraph(graphId: Long): NetworkResult<Any> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.deleteGraph(graphId.toString()) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
            }
        }

    override suspend fun deleteGraphLine(graphId: Long, lineId: Long): NetworkResult<Any> =
        withContext(ioDispatcher) {
            // Both ids are sent as decimal strings. The response body is never read, so success
            // carries only a placeholder Any() telling callers the delete went through.
            when (val result = networkApiCall { api.deleteGraphLine(graphId.toString(), lineId.toString()) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
            }
        }

    override suspend fun setGraphType(graphId: String, request: SetGraphTypeRequest): NetworkResult<Any> =
        withContext(ioDispatcher) {
            // The body is discarded. Success carries only a placeholder object.
            when (val result = networkApiCall { api.setGraphType(graphId, request) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
            }
        }

    /**
     * Unlike the other read calls, a null data field here gives an empty list inside a success,
     * not an error.
     */
    override suspend fun getGraphList(page: Int): NetworkResult<Pair<List<Graph>, MetaResponseInt.Pagination>> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.getGraphList(page) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> {
                    val response = result.body
                    // A graph is kept only if its periodType equals the code of a
                    // CustomGraphPeriodType entry and every one of its lines has a recognised
                    // periode. A graph with an empty lines list passes, because all() is true on
                    // an empty list.
                    val validGraphs = response.data?.graphs.orEmpty().filter { graph ->
                        val periodType = CustomGraphPeriodType.entries.firstOrNull { it.code == graph.periodType }
                        // A null lines list makes the check fall back to false, so that graph is
                        // dropped.
                        periodType != null && graph.lines?.all { line ->
                            when (periodType) {
                                // Each line periode matches if it equals a known code for the
                                // graph's period type, or if it parses with the pattern for that
                                // type: year only for YEARLY, year-month for MONTHLY.
                                CustomGraphPeriodType.YEARLY ->
                                    CustomGraphPeriodYear.entries.any { it.code == line.periode } ||
                                        line.periode.isDateTimeType("YYYY")
                                CustomGraphPeriodType.MONTHLY ->
                                    CustomGraphPeriodMonth.entries.any { it.code == line.periode } ||
                                        line.periode.isDateTimeType("YYYY-MM")
                            }
                        } ?: false
                    }
                    // meta is serialised to a JSON tree and read back as MetaResponseInt to take
                    // its pagination. A null meta gives a default Pagination().
                    val pagination = response.meta?.let {
                        Gson().fromJson(Gson().toJsonTree(it), MetaResponseInt::class.java).pagination
                    } ?: MetaResponseInt.Pagination()
                    // Pagination comes from the server and is not recomputed after filtering, so a
                    // page can hold fewer graphs than it reports.
                    NetworkResult.Success(Pair(validGraphs, pagination))
                }
            }
        }

    /**
     * Fetches a single graph by id. None of getGraphList's period filtering is applied to it.
     */
    override suspend fun refreshGraph(graphId: Long): NetworkResult<Graph> =
        withContext(ioDispatcher) {
            when (val result = networkApiCall { api.getGraph(graphId.toString()) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> dataOrError(result.body.data)
            }
        }

    /**
     * The request carries only the graph id, so whether favorite is set or cleared is not decided
     * here.
     */
    override suspend fun toggleFavorite(graphId: Long): NetworkResult<Any> =
        withContext(ioDispatcher) {
            // The response body is ignored; callers can only tell success from failure.
            when (val result = networkApiCall { api.setFavorite(SetFavoriteRequest(graphId)) }) {
                is NetworkApiCallResult.Error -> NetworkResult.Error(result.exception)
                is NetworkApiCallResult.Success -> NetworkResult.Success(Any())
            }
        }
}

// Whether the periode can be parsed with the given date pattern; any exception, including on a
// null periode, counts as no match.
private fun String?.isDateTimeType(pattern: String): Boolean = try {
    // The parsed DateTime is discarded. Only whether parse throws matters.
    DateTime.parse(this, DateTimeFormat.forPattern(pattern))
    true
} catch (e: Exception) {
    // Catching Exception covers the parse failure on a non-matching string, so a bad periode
    // yields false instead of escaping to the filter.
    false
}
