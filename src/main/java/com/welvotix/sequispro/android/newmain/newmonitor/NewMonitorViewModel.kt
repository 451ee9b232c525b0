/*
 * Builds the monitor screen's state and keeps it in one MutableStateFlow of NewMonitorState, which
 * holds the menu items, the feature access status and the favorite custom graph status. Each
 * change writes a new state value, either a copy of the current one or a full reset. Creating the
 * view model calls reloadFeatureAccesses, which resets the menu and fetches the agency's feature
 * accesses. When exmon is granted, it adds the custom graph item and calls reloadCustomGraph,
 * which picks the favorite graph and then loads data points for its lines. Each of the four Job
 * fields holds the latest coroutine of one kind of request, and a repeated call cancels the
 * earlier one first.
 */
package com.welvotix.sequispro.android.newmain.newmonitor

import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.SetGraphTypeRequest
import com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorState.FavoriteGraphState
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.repository.AgencyRepository
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * All repository calls run in coroutines of viewModelScope, so they are cancelled when the view
 * model is cleared.
 */
class NewMonitorViewModel(
    private val customGraphRepository: CustomGraphRepository,
    private val agencyRepository: AgencyRepository
): BaseViewModel() {

    /**
     * These empty menu items and null sub-states last only until init replaces them with the six
     * default items and a Loading feature access state.
     */
    private val mutableState = MutableStateFlow(NewMonitorState(
        menuItems = emptyList(),
        favoriteGraphState = null,
        featureAccessesState = null
    ))
    val state = mutableState

    /**
     * Holds the latest set graph type request; cancelling it also cancels its pending five second
     * viewAsState reset, since that reset is its child.
     */
    private var dataPointTypeJob: Job? = null
    /**
     * Cancelled by both reloadCustomGraph and reloadFeatureAccesses; the data point job, launched
     * as its child, stops with it.
     */
    private var customGraphJob: Job? = null
    private var customGraphDataJob: Job? = null
    private var featureAccessJob: Job? = null

    /**
     * Resets the menu items and fetches the feature accesses of the agency.
     *
     * While the request runs, [NewMonitorState.featureAccessesState] is Loading. On error the message
     * is shown for five seconds. On success the custom graph menu item is added and the custom graph
     * is reloaded when the exmon access is granted.
     */
    fun reloadFeatureAccesses() {
        // The state is replaced rather than copied, so the old favorite graph state and any
        // CUSTOM_GRAPH item are dropped; CUSTOM_GRAPH returns only after a successful fetch with
        // exmon granted.
        mutableState.value = NewMonitorState(
            menuItems = listOf(
                NewMonitorMenuItemType.PRODUCTION,
                NewMonitorMenuItemType.EVENT,
                NewMonitorMenuItemType.ACTIVITY,
                NewMonitorMenuItemType.FOURBOXPLUS,
                NewMonitorMenuItemType.SALES,
                NewMonitorMenuItemType.ERECRUITMENT,
            ),
            favoriteGraphState = null,
            featureAccessesState = ViewModelNetworkState.Loading
        )
        featureAccessJob?.cancel()
        // favoriteGraphState was just reset to null, so a graph load still in flight is stopped
        // here before it can write Loading or an old result over the reset.
        customGraphJob?.cancel()
        featureAccessJob = viewModelScope.launch {
            when (val response = agencyRepository.getFeatureAccesses()) {
                is NetworkResult.Error -> {
                    val errorMessage = response.exception.extractErrorMessage()
                    mutableState.value = mutableState.value.copy(
                        featureAccessesState = ViewModelNetworkState.Error(errorMessage)
                    )
                    errorMessageState.value = errorMessage
                    // This clearing coroutine runs in viewModelScope, so a reload that cancels
                    // featureAccessJob does not keep the message shown.
                    viewModelScope.launch {
                        delay(5000)
                        errorMessageState.value = ""
                    }
                }
                is NetworkResult.Success -> {
                    mutableState.value = mutableState.value.copy(
                        featureAccessesState = ViewModelNetworkState.Success(Any())
                    )
                    // Comparing with true treats a null exmon as not granted; when granted, the
                    // menu has seven items with CUSTOM_GRAPH last.
                    if (response.data.exmon == true) {
                        mutableState.value = mutableState.value.copy(
                            menuItems = mutableState.value.menuItems + NewMonitorMenuItemType.CUSTOM_GRAPH
                        )
                        // reloadCustomGraph launches in viewModelScope, not as a child of this
                        // job, so it is stopped by the customGraphJob cancel in the next reload
                        // rather than by cancelling featureAccessJob.
                        reloadCustomGraph()
                    }
                }
            }
        }
    }

    /**
     * This block comes after the property declarations because Kotlin runs initializers and init
     * blocks in order, and reloadFeatureAccesses needs mutableState and the job fields already
     * set.
     */
    init {
        reloadFeatureAccesses()
    }

    /**
     * Sends the chosen type code for the graph id, converted to a string; the outcome is recorded
     * in the favorite's viewAsState only while favoriteGraphState is Success, and is dropped when
     * it is Loading or Error.
     */
    internal fun customGraphOnChangeDataPointType(id: Long, type: CustomGraphDataPointType) {
        dataPointTypeJob?.cancel()
        dataPointTypeJob = viewModelScope.launch {
            when(val setGraphTypeResponse = customGraphRepository.setGraphType(id.toString(), SetGraphTypeRequest(type.code))) {
                is NetworkResult.Error -> {
                    (mutableState.value.favoriteGraphState as? ViewModelNetworkState.Success)?.let {
                        mutableState.value = mutableState.value.copy(
                            favoriteGraphState = ViewModelNetworkState.Success(
                                (it.data as FavoriteGraphState).copy(
                                    viewAsState = ViewModelNetworkState.Error(
                                        setGraphTypeResponse.exception.extractErrorMessage()
                                    )
                                )
                            )
                        )
                    }
                    // This reset is a child of dataPointTypeJob, so a new type change within five
                    // seconds cancels it and the newer result stays; otherwise after 5000 ms
                    // viewAsState returns to Success.
                    launch {
                        delay(5000)
                        (mutableState.value.favoriteGraphState as? ViewModelNetworkState.Success)?.let {
                            mutableState.value = mutableState.value.copy(
                                favoriteGraphState = ViewModelNetworkState.Success(
                                    (it.data as FavoriteGraphState).copy(
                                        viewAsState = ViewModelNetworkState.Success(Any())
                                    )
                                )
                            )
                        }
                    }
                }
                is NetworkResult.Success -> {
                    (mutableState.value.favoriteGraphState as? ViewModelNetworkState.Success)?.let {
                        mutableState.value = mutableState.value.copy(
                            favoriteGraphState = ViewModelNetworkState.Success(
                                (it.data as FavoriteGraphState).copy(
                                    viewAsState = ViewModelNetworkState.Success(Any())
                                )
                            )
                        )
                    }
                    // The favorite graph is reloaded so its data points match the new type;
                    // reloadCustomGraph first sets favoriteGraphState to Loading, replacing the
                    // viewAsState just written.
                    reloadCustomGraph()
                }
            }
        }
    }

    internal fun reloadCustomGraph() {
        customGraphJob?.cancel()
        customGraphJob = viewModelScope.launch {
            mutableState.value = mutableState.value.copy(
                favoriteGraphState = ViewModelNetworkState.Loading
            )
            // Both async blocks start before either await, so the two requests run concurrently;
            // the await order only decides which result is read first.
            val deferredGetDataType = async {
                customGraphRepository.getGraphs()
            }
            val deferredGetConfigGraphList = async {
                customGraphRepository.getGraphList(1)
            }
            val graphListResponse = deferredGetDataType.await()
            val graphConfigListResponse = deferredGetConfigGraphList.await()
            // Both responses are checked for success first; when both failed, the getGraphs
            // message is the one shown.
            when {
                graphListResponse is NetworkResult.Success && graphConfigListResponse is NetworkResult.Success -> {
                    // Because also returns the graph it was given, the comparison with null holds
                    // only when the graph list has no graph with favorite set to true, including
                    // when the list is empty. Only the first favorite is used, and it starts with
                    // the getGraphs data and null data points.
                    if ((graphConfigListResponse.data as Pair<List<Graph>, String?>).first.find { it.favorite == true }?.also { graph ->
                            mutableState.value = mutableState.value.copy(
                                favoriteGraphState = ViewModelNetworkState.Success(
                                    FavoriteGraphState(
                                        graph,
                                        null,
                                        graphListResponse.data,
                                        null,
                                        null,
                                        null
                                    )
                                )
                            )
                            customGraphDataJob?.cancel()
                            // This job is launched as a child of customGraphJob, so cancelling
                            // customGraphJob stops it. The next favorite graph also cancels it. It
                            // reads the favorite back from state, and if graph.lines is null,
                            // dataPoints stays null.
                            customGraphDataJob = launch {
                                (mutableState.value.favoriteGraphState as? ViewModelNetworkState.Success)?.let { favoriteGraph ->
                                    (favoriteGraph.data as FavoriteGraphState).graph.lines?.also { graphLines ->

                                        mutableState.value = mutableState.value.copy(
                                            favoriteGraphState = ViewModelNetworkState.Success(
                                                (favoriteGraph.data as FavoriteGraphState).copy(
                                                    dataPoints = ViewModelNetworkState.Loading
                                                )
                                            )
                                        )
                                        // One async request runs per graph line, all concurrently,
                                        // and awaitAll returns their results in the same order as
                                        // the lines.
                                        val pointResponseList = graphLines.map { line ->
                                            async {
                                                // Missing fields are sent as empty strings, region
                                                // ids and branch codes are joined with commas (ids 3
                                                // and 7 give "3,7"), and a graph type code that
                                                // matches no CustomGraphDataPointType entry falls
                                                // back to CUMULATIVE.
                                                customGraphRepository.getDataPoints(
                                                    dataType = line.dataType ?: "",
                                                    periodType = (favoriteGraph.data as FavoriteGraphState).graph.periodType ?: "",
                                                    year = line.periode ?: "",
                                                    regions = line.regions?.map { it.id }?.joinToString(",") ?: "",
                                                    branches = line.branches?.map { it.code }?.joinToString(",") ?: "",
                                                    graphType = CustomGraphDataPointType.entries.firstOrNull { it.code == (favoriteGraph.data as FavoriteGraphState).graph.graphType } ?: CustomGraphDataPointType.CUMULATIVE
                                                )
                                            }
                                        }.awaitAll()
                                        // If any line fails, the whole dataPoints state becomes
                                        // Error with the message of the first failed line in line
                                        // order, and results from the other lines are discarded.
                                        // Otherwise Success holds every line's data, in line
                                        // order.
                                        val pointResponse = pointResponseList.firstOrNull { it is NetworkResult.Error }?.let { result ->
                                            when (result) {
                                                is NetworkResult.Error -> ViewModelNetworkState.Error(
                                                    result.exception.extractErrorMessage()
                                                )
                                                else -> ViewModelNetworkState.Error("Unexpected Error")
                                            }
                                        } ?: ViewModelNetworkState.Success(
                                            pointResponseList.mapNotNull {
                                                when (it) {
                                                    is NetworkResult.Error -> null
                                                    is NetworkResult.Success -> it.data
                                                }
                                            }
                                        )

                                        // selectedDataPointIndex is the shortest line's point
                                        // count minus one, so the index is valid in every line:
                                        // counts 12 and 10 give 9. A line with null dataPoints
                                        // counts as 0 and gives null, as do an empty line list and
                                        // an Error state.
                                        mutableState.value = mutableState.value.copy(
                                            favoriteGraphState = ViewModelNetworkState.Success(
                                                (favoriteGraph.data as FavoriteGraphState).copy(
                                                    dataPoints = pointResponse,
                                                    selectedDataPointIndex = (pointResponse as? ViewModelNetworkState.Success)?.data?.minOfOrNull { (it.dataPoints?.size ?: 0) }?.let { if (it > 0) it - 1 else null }
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        } == null) {
                        // Both requests succeeded but no graph was marked favorite, so the data
                        // point job is never started.
                        mutableState.value = mutableState.value.copy(
                            favoriteGraphState = ViewModelNetworkState.Error("Graph is empty")
                        )
                    }
                }
                // Only reached when the two responses were not both Success, so this and the next
                // branch cover the two possible failures.
                graphListResponse is NetworkResult.Error -> {
                    val errorMessage = graphListResponse.exception.extractErrorMessage()
                    mutableState.value = mutableState.value.copy(
                        favoriteGraphState = ViewModelNetworkState.Error(errorMessage)
                    )
                }
                graphConfigListResponse is NetworkResult.Error -> {
                    val errorMessage = graphConfigListResponse.exception.extractErrorMessage()
                    mutableState.value = mutableState.value.copy(
                        favoriteGraphState = ViewModelNetworkState.Error(errorMessage)
                    )
                }
            }
        }
    }

}
