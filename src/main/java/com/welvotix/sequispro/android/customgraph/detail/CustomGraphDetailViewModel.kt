/*
 * Loads one custom graph's configuration together with the list of data types, then fetches data
 * points for each of the graph's lines, and publishes the result through a single state flow.
 * reload cancels any load in progress, marks the screen Loading, and runs the two first requests
 * at once. When both succeed it stores a GraphData, then starts a second job that loads every
 * line's points in parallel. The helper functions in this package write to state and call reload
 * after a change, and DeleteSuccess events go into listAction. Instances are built through the
 * assisted Factory, which supplies the parcel data holding the graph id.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.GetDataPointResponse
import com.welvotix.sequispro.android.customgraph.GetDataTypeResponse
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CustomGraphDetailViewModel @AssistedInject constructor(
    private val context: Context,
    val customGraphRepository: CustomGraphRepository,
    @Assisted parcelData: CustomGraphDetailParcelData,
) : BaseViewModel() {
    /**
     * dataState stays null until the first reload sets it, and isDataChanged only ever moves from
     * false to true here.
     */
    data class CustomGraphDetailState(
        val customGraphDetailParcelData: CustomGraphDetailParcelData,
        val dataState: ViewModelNetworkState<GraphData>?,
        val isDataChanged: Boolean,
        val listAction: SnapshotStateList<Action>,
    ) {
        /**
         * One-time events for the screen, which are appended to listAction rather than replacing a
         * value.
         */
        sealed class Action {
            data object DeleteSuccess : Action()
        }

        /**
         * dataPoints has its own network state, so the graph configuration can be shown while the
         * points are still loading, or after loading them failed.
         */
        data class GraphData(
            val graph: Graph,
            val dataPoints: ViewModelNetworkState<List<GetDataPointResponse>>?,
            val listGetDataTypeResponse: List<GetDataTypeResponse>,
            val selectedDataPointIndex: Int?,
            val selectedLineIndex: Int?,
        )
    }

    val state = MutableStateFlow(
        CustomGraphDetailState(
            customGraphDetailParcelData = parcelData,
            dataState = null,
            isDataChanged = false,
            listAction = SnapshotStateList(),
        ),
    )
    /**
     * The same object as state, cast to StateFlow: readers get a read-only view, and every write
     * still goes through state.
     */
    val uiState = state as StateFlow<CustomGraphDetailState>

    /**
     * Covers the two first requests; the data point load runs in customGraphDataJob.
     */
    private var reloadJob: Job? = null

    /**
     * Launched directly in viewModelScope and not inside reloadJob, so cancelling reloadJob leaves
     * it running; reload cancels both for that reason.
     */
    private var customGraphDataJob: Job? = null

    init {
        // The first load starts as soon as the model is constructed.
        reload()
    }

    fun reload() {
        // Cancelling both jobs first keeps a slower, older response from overwriting the state of
        // a newer load.
        reloadJob?.cancel()
        customGraphDataJob?.cancel()

        reloadJob = viewModelScope.launch {
            state.value = state.value.copy(dataState = ViewModelNetworkState.Loading)

            // Both requests start before either is awaited, so the wait is about as long as the
            // slower request.
            val getGraphsJob = async {
                customGraphRepository.getGraphs()
            }
            val getConfigGraphDetailJob = async {
                customGraphRepository.refreshGraph(state.value.customGraphDetailParcelData.graphId)
            }

            val getGraphsResult = getGraphsJob.await()
            val getConfigGraphDetailResult = getConfigGraphDetailJob.await()

            // If both requests fail, the error from getGraphs is the one shown.
            when {
                getGraphsResult is NetworkResult.Success && getConfigGraphDetailResult is NetworkResult.Success -> {
                    val dataTypeResponses = getGraphsResult.data
                    val graph = getConfigGraphDetailResult.data

                    val data = CustomGraphDetailState.GraphData(
                        graph = graph,
                        dataPoints = null,
                        listGetDataTypeResponse = dataTypeResponses,
                        selectedDataPointIndex = null,
                        selectedLineIndex = null,
                    )
                    state.value = state.value.copy(dataState = ViewModelNetworkState.Success(data))

                    customGraphDataJob?.cancel()
                    customGraphDataJob = viewModelScope.launch {
                        // Reads the state again instead of using data, and stops if the state is
                        // no longer Success; a graph whose lines are null never gets a data point
                        // load, and its dataPoints stay null.
                        val currentData = state.value.dataState as? ViewModelNetworkState.Success<CustomGraphDetailState.GraphData> ?: return@launch
                        val configGraphDetailResponse = currentData.data.graph
                        val lines = configGraphDetailResponse.lines ?: return@launch

                        // Clears both selections while the points load, so an index can't point
                        // into a list that is being replaced.
                        state.value = state.value.copy(
                            dataState = ViewModelNetworkState.Success(
                                currentData.data.copy(
                                    dataPoints = ViewModelNetworkState.Loading,
                                    selectedDataPointIndex = null,
                                    selectedLineIndex = null,
                                ),
                            ),
                        )

                        // One concurrent request per line; awaitAll returns the results in the
                        // same order as lines.
                        val dataState = lines.map { line ->
                            async {
                                customGraphRepository.getDataPoints(
                                    dataType = line.dataType.orEmpty(),
                                    periodType = configGraphDetailResponse.periodType.orEmpty(),
                                    year = line.periode.orEmpty(),
                                    regions = line.regions?.map { it.id }?.joinToString(",").orEmpty(),
                                    branches = line.branches?.map { it.code }?.joinToString(",").orEmpty(),
                                    graphType = CustomGraphDataPointType.entries.find { it.code == configGraphDetailResponse.graphType }
                                        ?: CustomGraphDataPointType.CUMULATIVE,
                                )
                            }
                        }.awaitAll().let { dataPointsResults ->
                            when (val errorResult = dataPointsResults.firstOrNull { it is NetworkResult.Error }) {
                                null -> {
                                    ViewModelNetworkState.Success(
                                        dataPointsResults.mapNotNull {
                                            when (it) {
                                                is NetworkResult.Error -> null
                                                is NetworkResult.Success -> it.data
                                            }
                                        },
                                    )
                                }

                                is NetworkResult.Error -> {
                                    ViewModelNetworkState.Error(errorResult.exception.extractErrorMessage())
                                }

                                else -> {
                                    ViewModelNetworkState.Error("Unexpected Error")
                                }
                            }
                        }

                        // Select the last index that every line has a data point for
                        val postSelectedDataPointIndex = (dataState as? ViewModelNetworkState.Success<List<GetDataPointResponse>>)?.data?.minOfOrNull {
                            // For example, lines with 12, 10 and 7 points give 7, so index 6 is
                            // picked. A line with null or no points gives 0, which takeIf rejects,
                            // and the result is null. An Error state or an empty line list also
                            // gives null.
                            it.dataPoints?.size ?: 0
                        }?.takeIf { it > 0 }?.minus(1)

                        // The new state is built from the currentData snapshot, so
                        // selectedLineIndex goes back to null and a select made while the points
                        // were loading is overwritten.
                        state.value = state.value.copy(
                            dataState = ViewModelNetworkState.Success(
                                currentData.data.copy(
                                    dataPoints = dataState,
                                    selectedDataPointIndex = postSelectedDataPointIndex,
                                ),
                            ),
                        )
                    }
                }

                // The error replaces the whole dataState, so nothing of the graph is shown.
                getGraphsResult is NetworkResult.Error -> {
                    val errorMessage = getGraphsResult.exception.extractErrorMessage()
                    state.value = state.value.copy(dataState = ViewModelNetworkState.Error(errorMessage))
                }

                getConfigGraphDetailResult is NetworkResult.Error -> {
                    val errorMessage = getConfigGraphDetailResult.exception.extractErrorMessage()
                    state.value = state.value.copy(dataState = ViewModelNetworkState.Error(errorMessage))
                }
            }
        }
    }

    fun markDataChanged() {
        state.value = state.value.copy(isDataChanged = true)
    }

    private var updateJob: Job? = null

    // The chart point and the line card picked by the user; both are kept across reloads of the data.
    fun select(dataPointIndex: Int?, lineIndex: Int?) {
        // Ignored unless the data is loaded. Both reload and the end of the point load set these
        // values again.
        val current = state.value.dataState as? ViewModelNetworkState.Success ?: return
        state.value = state.value.copy(
            dataState = ViewModelNetworkState.Success(
                current.data.copy(selectedDataPointIndex = dataPointIndex, selectedLineIndex = lineIndex)
            )
        )
    }

    /**
     * Lets callers pass the parcel data at runtime while the other constructor parameters are
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(parcelData: CustomGraphDetailParcelData): CustomGraphDetailViewModel
    }
}
