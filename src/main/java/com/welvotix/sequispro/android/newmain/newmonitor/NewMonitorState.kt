/*
 * Holds the monitor screen's state: menu items plus two network states that may be null. The
 * favorite-graph state carries the graph, its data, and the current selections.
 */
package com.welvotix.sequispro.android.newmain.newmonitor

import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

data class NewMonitorState(
    val menuItems: List<NewMonitorMenuItemType>,
    val favoriteGraphState: ViewModelNetworkState<FavoriteGraphState>?,
    val featureAccessesState: ViewModelNetworkState<Any>?
) {
    /**
     * `NewMonitorInvoker` replaces the two selection indexes through `copy`. A null
     * `selectedLineIndex` means no line is selected.
     */
    data class FavoriteGraphState(
        val graph: Graph,
        val dataPoints: ViewModelNetworkState<*>?,
        val listGetDataTypeResponse: List<*>,
        val selectedDataPointIndex: Int?,
        val selectedLineIndex: Int?,
        val viewAsState: ViewModelNetworkState<*>?
    )
}
