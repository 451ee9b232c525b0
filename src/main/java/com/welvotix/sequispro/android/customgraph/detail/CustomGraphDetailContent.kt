/*
 * Builds the rows of the graph detail screen in a lazy list, in the fixed order header, options,
 * spacer, lines title and lines, then favourite. Most rows depend on the graph held in a
 * successful network state, and several receive the shared mutable states so that their events
 * reach the dialog, selection, lines and favourite states owned by the caller.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.Line
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

class CustomGraphDetailContent(
    private val networkState: ViewModelNetworkState,
    private val viewModel: CustomGraphDetailViewModel,
    private val dialogState: MutableState<CustomGraphLineOptionDialogState?>,
    private val navigator: ActivityResultLauncher<Intent>,
    private val context: Context,
    private val selectionState: MutableState<ComposeFieldAdvanceChooseSearchViewParam>,
    private val onAction: ActivityResultLauncher<Intent>,
    private val linesState: MutableState<List<Line>?>,
    private val favoriteState: MutableState<Graph?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            CustomGraphDetailHeader(
                networkState,
                viewModel,
                dialogState,
                navigator,
                context,
                selectionState
            )
        }
        // The network state must be a Success holding GraphData; any other state makes these casts
        // throw while the list is being built.
        val networkStateSuccess = networkState as ViewModelNetworkState.Success
        val data = networkStateSuccess.data as CustomGraphDetailViewModel.CustomGraphDetailState.GraphData
        // The options row needs only a non-null lines list, so it also appears when the list is
        // empty.
        if (data.graph.lines != null) {
            lazyListScope.item {
                CustomGraphDetailOptions(
                    viewModel,
                    networkState,
                    onAction,
                    context
                )
            }
        }
        lazyListScope.item { CustomGraphDetailSpacer() }
        val lines = data.graph.lines
        // The title and lines rows need at least one line; for example, an empty list adds the
        // options row but no title.
        if (lines != null && lines.isNotEmpty()) {
            lazyListScope.item {
                CustomGraphDetailTitle()
            }
            lazyListScope.item {
                CustomGraphDetailLines(
                    lines,
                    viewModel,
                    networkState,
                    linesState
                )
            }
        }
        // A null favourite flag counts as not false, so the favourite row appears only when the
        // flag is exactly false.
        if (data.graph.favorite == false) {
            lazyListScope.item {
                CustomGraphDetailFavorite(
                    networkState,
                    favoriteState
                )
            }
        }
    }
}
