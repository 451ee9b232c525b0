/*
 * Loads the custom graph list and its last-updated time, builds a paging flow, and publishes the
 * result through a StateFlow. Per-graph work keeps its own state in Compose state maps keyed by
 * graph id: reloading a graph, fetching its data points, and changing its data point type. A job
 * map per kind of work lets a newer request for the same graph cancel the one still running. A
 * successful type change runs reloadGraph, which on success runs reloadDataPoints. Deleting a
 * graph or toggling a favorite sets isDataChanged and reloads the whole list.
 */
package com.welvotix.sequispro.android.customgraph.list

import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.GetDataPointResponse
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.SetGraphTypeRequest
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * View model behind the custom graph list screen. It inherits loadingState and errorMessageState
 * from BaseViewModel and uses them for the delete and favorite actions.
 */
class CustomGraphListViewModel(
    val context: Context,
    val customGraphRepository: CustomGraphRepository,
) : BaseViewModel() {
    /**
     * Every later update goes through copy on this flow, so dataState and isDataChanged change
     * independently of each other.
     */
    val mutableState = MutableStateFlow(CustomGraphListState(null, false))
    /**
     * Exposes the same flow under the read-only StateFlow type for the UI to collect.
     */
    val state = mutableState as StateFlow<CustomGraphListState>

    /**
     * Holds the running reloadAll coroutine. Cancelling it also ends the paging flow cached in
     * that coroutine's scope.
     */
    var reloadJob: Job? = null

    /**
     * Compose state maps keyed by graph id, so the UI recomposes when a single graph's entry
     * changes.
     */
    val graphStates = mutableStateMapOf<Long, ViewModelNetworkState<Graph>>()
    val dataPointStates = mutableStateMapOf<Long, ViewModelNetworkState<List<GetDataPointResponse>>>()
    val dataPointTypeStates = mutableStateMapOf<Long, ViewModelNetworkState<Any>>()

    /**
     * Holds one less than the shortest data point list among a graph's lines. There is no entry
     * while loading, or when that shortest list is empty.
     */
    val dataPointCounts = mutableStateMapOf<Long, Int>()
    /**
     * Removed for a graph each time its data points start reloading.
     */
    val dataPointResults = mutableStateMapOf<Long, Any?>()

    /**
     * One job per graph id, so a new request for a graph cancels the previous request for that
     * same graph.
     */
    private val graphJobs = hashMapOf<Long, Job?>()
    private val dataPointJobs = hashMapOf<Long, Job?>()
    val typeJobs = hashMapOf<Long, Job?>()

    init {
        // The list starts loading as soon as the view model is created.
        reloadAll()
    }

    fun reloadAll() {
        // Cancels any earlier reload so an older response cannot overwrite a newer one.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            // Initialize to Loading
            mutableState.value = mutableState.value.copy(
                dataState = ViewModelNetworkState.Loading
            )

            // 1. Parallel execution
            val deferredGraphs = async { customGraphRepository.getGraphs() }
            // Both requests start before either is awaited, so they run in parallel inside the
            // reload coroutine.
            val deferredDate = async { customGraphRepository.getLastUpdated() }

            val graphsResult = deferredGraphs.await()
            // Both results are awaited before anything is decided, even when the graphs request
            // has already failed.
            val dateResult = deferredDate.await()

            // 2. Extract Data & Initialize Pager safely using try-catch
            if (graphsResult is NetworkResult.Success && dateResult is NetworkResult.Success) {
                try {
                    val graphs = graphsResult.data
                    // A null updatedAt gives a null lastUpdated. A string that fails to parse
                    // throws, and the catch below turns that into an Error state. A parsed value
                    // is moved into the device's default time zone.
                    val lastUpdatedTimestamp = dateResult.data.updatedAt?.let { DateTime.parse(it).withZone(DateTimeZone.getDefault()) }

                    // A fresh Pager is built on every reload and cached in this reload's job, so
                    // collectors share one paging stream until the next reload cancels it.
                    val newPager = Pager(
                        config = PagingConfig(
                            pageSize = 20,
                            prefetchDistance = 20,
                            initialLoadSize = 50,
                        ),
                        pagingSourceFactory = {
                            CustomGraphListPagingSource(
                                customGraphRepository,
                                onLoaded = GraphListUpdateHandler(this@CustomGraphListViewModel, GraphListUpdateHandler.NORMAL),
                                onTotalCountUpdate = GraphListUpdateHandler(this@CustomGraphListViewModel, GraphListUpdateHandler.COMPACT),
                            )
                        }
                    ).flow
                        .cachedIn(this)

                    // totalCount starts as null on every reload.
                    val successState = CustomGraphListState.Data(
                        listGetDataTypeResponse = graphs,
                        lastUpdated = lastUpdatedTimestamp,
                        flowGraphList = newPager,
                        totalCount = null,
                    )
                    // copy keeps whatever isDataChanged already holds.
                    mutableState.value = mutableState.value.copy(
                        dataState = ViewModelNetworkState.Success(successState)
                    )

                } catch (e: Exception) {
                    // Safely caught unexpected DateTime parsing errors or exceptions
                    mutableState.value = mutableState.value.copy(
                        dataState = ViewModelNetworkState.Error(e.extractErrorMessage())
                    )
                }
            } else {
                // 3. Handle Network Errors
                if (graphsResult is NetworkResult.Error) {
                    // If both requests fail, only the graphs error is shown.
                    mutableState.value = mutableState.value.copy(
                        dataState = ViewModelNetworkState.Error(graphsResult.exception.extractErrorMessage())
                    )
                } else if (dateResult is NetworkResult.Error) {
                    mutableState.value = mutableState.value.copy(
                        dataState = ViewModelNetworkState.Error(dateResult.exception.extractErrorMessage())
                    )
                }
            }
        }
    }

    /**
     * Deletes a graph, then reloads the whole list on success or shows a temporary error message
     * on failure.
     */
    fun deleteGraph(graphId: Long) {
        viewModelScope.launch {
            loadingState.value = true
            val result = customGraphRepository.deleteGraph(graphId)
            when (result) {
                is NetworkResult.Error -> {
                    errorMessageState.value = result.exception.extractErrorMessage()
                    // Clear the error message after five seconds
                    launch {
                        delay(5_000)
                        // This child coroutine does not block the parent, so loadingState is reset
                        // right away rather than after the five-second delay.
                        errorMessageState.value = ""
                    }
                }

                is NetworkResult.Success -> {
                    mutableState.value = mutableState.value.copy(
                        isDataChanged = true
                    )
                    // reloadAll only launches its work, so loadingState turns false before the
                    // list has actually reloaded.
                    reloadAll()
                }
            }
            loadingState.value = false
        }
    }

    /**
     * Toggles a graph's favorite flag with the same loading, error and reload pattern as
     * deleteGraph.
     */
    fun onClickFavorite(graphId: Long) {
        viewModelScope.launch {
            loadingState.value = true
            val result = customGraphRepository.toggleFavorite(graphId)
            when (result) {
                is NetworkResult.Error -> {
                    errorMessageState.value = result.exception.extractErrorMessage()
                    // Clear the error message after five seconds
                    launch {
                        delay(5_000)
                        errorMessageState.value = ""
                    }
                }

                is NetworkResult.Success -> {
                    mutableState.value = mutableState.value.copy(
                        isDataChanged = true
                    )
                    reloadAll()
                }
            }
            loadingState.value = false
        }
    }

    /**
     * Sends the new type's code for one graph. A type change still running for that graph is
     * cancelled first.
     */
    fun onChangeDataPointType(graphId: Long, type: CustomGraphDataPointType) {
        typeJobs[graphId]?.cancel()
        typeJobs[graphId] = viewModelScope.launch {
            dataPointTypeStates[graphId] = ViewModelNetworkState.Loading
            val request = SetGraphTypeRequest(
                graphType = type.code
            )
            // The repository takes the graph id here as a string.
            val result = customGraphRepository.setGraphType(graphId.toString(), request)
            when (result) {
                is NetworkResult.Error -> {
                    dataPointTypeStates[graphId] = ViewModelNetworkState.Error(
                        result.exception.extractErrorMessage()
                    )
                    // Reset the type state after five seconds
                    launch {
                        delay(5_000)
                        // Runs inside the type job, so a newer type change for this graph also
                        // cancels this pending reset. The empty Any marks a neutral, non-error
                        // state.
                        dataPointTypeStates[graphId] = ViewModelNetworkState.Success<Any>(Any())
                    }
                }

                is NetworkResult.Success -> {
                    // There is no payload to keep, so a plain Any stands for success.
                    dataPointTypeStates[graphId] = ViewModelNetworkState.Success<Any>(Any())
                    mutableState.value = mutableState.value.copy(
                        isDataChanged = true
                    )
                    // Only this graph is refreshed, not the whole list.
                    reloadGraph(graphId)
                }
            }
        }
    }

    /**
     * Refetches one graph. On success it goes straight on to load that graph's data points.
     */
    fun reloadGraph(graphId: Long) {
        graphJobs[graphId]?.cancel()
        graphJobs[graphId] = viewModelScope.launch {
            graphStates[graphId] = ViewModelNetworkState.Loading
            val result = customGraphRepository.refreshGraph(graphId)
            when (result) {
                is NetworkResult.Error -> {
                    graphStates[graphId] = ViewModelNetworkState.Error(result.exception.extractErrorMessage())
                }
                is NetworkResult.Success -> {
                    graphStates[graphId] = ViewModelNetworkState.Success(result.data)
                    reloadDataPoints(result.data)
                }
            }
        }
    }

    fun reloadDataPoints(graph: Graph) {
        // If the id or the lines are null, the method returns before any state or job changes.
        val graphId = graph.id?.toLong() ?: return
        val lines = graph.lines ?: return
        // Cancels any data point load still running for this graph before clearing its count and
        // result entries.
        dataPointJobs[graphId]?.cancel()
        dataPointJobs[graphId] = viewModelScope.launch {
            dataPointStates[graphId] = ViewModelNetworkState.Loading
            dataPointCounts.remove(graphId)
            dataPointResults.remove(graphId)
            // Sends one request per line, all in parallel. For example, region ids 3 and 7 are
            // sent as "3,7". An unknown graphType code falls back to CUMULATIVE.
            val results = lines.map {
                async {
                    customGraphRepository.getDataPoints(
                        dataType = it.dataType.orEmpty(),
                        periodType = graph.periodType.orEmpty(),
                        year = it.periode.orEmpty(),
                        regions = it.regions?.map { it.id }?.joinToString(",").orEmpty(),
                        branches = it.branches?.map { it.code }?.joinToString(",").orEmpty(),
                        graphType = CustomGraphDataPointType.entries.find { it.code == graph.graphType } ?: CustomGraphDataPointType.CUMULATIVE
                    )
                }
            }.awaitAll()

            // The graph becomes Success only if every line succeeded. Otherwise the first error
            // found is shown.
            val errorResult = results.firstOrNull { it is NetworkResult.Error }
            dataPointStates[graphId] =
                if (errorResult == null) {
                    val allDatas = results.mapNotNull {
                        when (it) {
                            is NetworkResult.Error -> null
                            is NetworkResult.Success -> it.data
                        }
                    }
                    // Set data points counts to determine
                    // how many entries are available
                    val size = allDatas.minOfOrNull { it.dataPoints?.size ?: 0 }
                    // Example: lines with 13 and 12 points give a minimum of 12 and a count of 11.
                    // If any line has no points, the minimum is 0 and no count is stored. With no
                    // lines, minOfOrNull returns null and the state is Success with an empty list.
                    if (size != null && size > 0) {
                        dataPointCounts[graphId] = size - 1
                    }
                    ViewModelNetworkState.Success(allDatas)
                } else {
                    // errorResult was chosen because it is an Error, so the else branch is there
                    // only to satisfy the type check.
                    when (errorResult) {
                        is NetworkResult.Error -> {
                            ViewModelNetworkState.Error(errorResult.exception.extractErrorMessage())
                        }

                        else -> ViewModelNetworkState.Error("Unexpected Error")
                    }
                }
        }
    }

    /**
     * Both actions are lambdas held as properties, so the UI receives the same function instance
     * each time. Each one reloads the whole list.
     */
    val refreshAction: () -> Unit = {
        reloadAll()
    }

    val reloadAction: () -> Unit = {
        reloadAll()
    }
}
