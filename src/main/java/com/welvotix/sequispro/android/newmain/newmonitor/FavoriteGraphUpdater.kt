/*
 * Copies data out of a favorite-graph network state into a Compose `MutableState` when invoked.
 * Type 0 stores the whole graph. Other types store the graph id as a `Long`.
 */
package com.welvotix.sequispro.android.newmain.newmonitor

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

class FavoriteGraphUpdater(private val mutableFavoriteGraph: ViewModelNetworkState<NewMonitorState.FavoriteGraphState>?, private val callback: MutableState<Any?>, private val type: Int) : Function0<Unit> {
    override fun invoke() {
        when(type) {
            0 -> {
                // The cast throws if the state is null or not `Success`, so callers must check for
                // `Success` before invoking.
                val graph = (mutableFavoriteGraph as ViewModelNetworkState.Success<NewMonitorState.FavoriteGraphState>).data.graph
                callback.value = graph
            }
            else -> {
                val favoriteGraph = mutableFavoriteGraph as ViewModelNetworkState.Success<NewMonitorState.FavoriteGraphState>
                // The callback is written only when the id converts and `favorite` is true.
                // Otherwise it keeps its previous value.
                if (favoriteGraph.data.graph.id?.toLong() != null && favoriteGraph.data.graph.favorite == true) {
                    callback.value = favoriteGraph.data.graph.id?.toLong()
                }
            }
        }
    }
}
