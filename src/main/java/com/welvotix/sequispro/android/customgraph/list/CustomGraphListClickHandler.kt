/*
 * Turns a tap on the custom graph list into one of two actions, picked by the action code that
 * each secondary constructor fixes. For create-graph, it reads the list's loaded total count from
 * the view model. Below 5, it starts the add/edit-graph activity in Add mode through the launcher;
 * at 5 or more, it posts a limit message and launches CanCreateGraphJob instead. For favorite, it
 * launches ClickFavoriteJob for a graph that has an id and is not yet a favorite, then sends a
 * tracker event.
 */
package com.welvotix.sequispro.android.customgraph.list

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphActivity
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphParcelData
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import d.i_2
import kotlinx.coroutines.launch

/**
 * Target and dependency are untyped, and invoke casts them according to action, so only the two
 * public constructors keep each pair consistent.
 */
internal class CustomGraphListClickHandler private constructor(
    private val action: Int,
    private val viewModel: CustomGraphListViewModel,
    private val target: Any?,
    private val dependency: Any,
) : Function0<Unit> {

    /**
     * Favorite action: target is the graph, which may be null, and dependency is the tracker.
     */
    constructor(tracker: TrackerUsecase, graph: Graph?, viewModel: CustomGraphListViewModel) :
        this(FAVORITE, viewModel, graph, tracker)

    /**
     * Create-graph action: target is the launcher, whose a method receives the intent, and
     * dependency is the Context used to build that intent.
     */
    constructor(viewModel: CustomGraphListViewModel, launcher: i_2<Intent>, context: Context) :
        this(CREATE_GRAPH, viewModel, launcher, context)

    companion object {
        const val CREATE_GRAPH = 0
        const val FAVORITE = 1
        // Graph limit: a totalCount of 4 allows a new graph, while 5 or more shows the limit
        // message instead.
        private const val MAX_GRAPH_COUNT = 5
    }

    override fun invoke() {
        when (action) {
            CREATE_GRAPH -> {
                // Any state other than a loaded Success leaves success null, so canCreate stays
                // false and the tap does nothing.
                val success = viewModel.mutableState.value.dataState as? ViewModelNetworkState.Success<*>
                var canCreate = false
                val data = success?.data as CustomGraphListState.Data?
                val totalCount = data?.totalCount
                // Only a known graph count can allow or refuse a new graph
                if (totalCount != null) {
                    canCreate = totalCount.toInt() < MAX_GRAPH_COUNT
                    if (!canCreate) {
                        // The message resource is formatted with the limit as its argument, here
                        // "5".
                        val message = viewModel.context.getString(2132017975, MAX_GRAPH_COUNT.toString())
                        viewModel.messageEvent.post(message)
                        // Launching on viewModelScope ties the job to the view model's lifetime.
                        viewModel.viewModelScope.launch(block = CanCreateGraphJob(viewModel))
                    }
                }
                if (canCreate) {
                    // Dependency is a Context only for the create-graph action.
                    val intent = Intent(dependency as Context, CustomGraphAddEditGraphActivity::class.java)
                    intent.putExtra(
                        "parcel_data",
                        CustomGraphAddEditGraphParcelData(CustomGraphAddEditGraphParcelData.Action.Add)
                    )
                    // The launcher's generic type is erased at runtime, so this cast cannot be
                    // checked.
                    @Suppress("UNCHECKED_CAST")
                    (target as i_2<Intent>).a(intent)
                }
            }
            else -> {
                val graph = target as Graph?
                if (graph != null) {
                    val id = graph.id
                    if (id != null) {
                        // A null favorite counts as not favorited, so only a graph whose favorite
                        // is exactly true is skipped, and the tracker event goes out only when the
                        // job is launched.
                        if (graph.favorite != true) {
                            viewModel.viewModelScope.launch(block = ClickFavoriteJob(viewModel, id))
                            (dependency as TrackerUsecase).trackEvent(
                                TrackerEvent.CLICK_BUTTON,
                                hashMapOf(
                                    TrackerParamKey.EVENTLABEL to "bookmark-graph",
                                    TrackerParamKey.EVENTCATEGORY to "monitoring_custom_graph-list",
                                    TrackerParamKey.SCREENCATEGORY to "monitoring_custom_graph",
                                    TrackerParamKey.SCREENSUBCATEGORY to "list",
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
