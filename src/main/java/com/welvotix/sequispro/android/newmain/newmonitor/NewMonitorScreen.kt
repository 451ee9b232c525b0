package com.welvotix.sequispro.android.newmain.newmonitor

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.GetDataPointResponse
import com.welvotix.sequispro.android.customgraph.GetDataTypeResponse
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.compose.GraphItem
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialog
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult
import com.welvotix.sequispro.android.newmain.newsales.IconLabelItem
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Monitoring tab: a title and a grid of the menu entries the agent may open (NewMonitorViewModel
 * filters them by feature access), in priority order. A screen that returns OK reloads the custom
 * graph.
 */
@Composable
fun NewMonitorScreen(
    modifier: Modifier,
    trackerUsecase: TrackerUsecase,
    monitorState: MutableState<Boolean>,
    viewModel: NewMonitorViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        NewMonitorInvoker(viewModel, 0),
    )
    // the favourite graph's detail; like the menu entries, an OK return reloads the graph
    val detailLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        NewMonitorInvoker(viewModel, 1),
    )
    // the graph id whose options menu is open, and the open region/branch dialog
    val optionGraphId = rememberSaveable { mutableStateOf<Any?>(null) }
    val seeRegionBranch = rememberSaveable { mutableStateOf<SeeRegionBranchDialogData?>(null) }
    val detailOption = FieldOption(
        "seedetail",
        context.getString(R.string.custom_graph_see_visualization_detail),
        FieldOption.Icon(R.drawable.ic_graph, null),
    )
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.nav_monitoring),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            color = SequisProColor.Charcoal,
            style = SequisProText.HeadingSmall,
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        ) {
            items(state.menuItems.sortedBy { it.priority }) { item ->
                IconLabelItem(
                    modifier = Modifier.fillMaxWidth().height(105.dp),
                    iconRes = item.iconRes,
                    labelRes = item.titleRes,
                    onClick = {
                        trackerUsecase.trackEvent(
                            TrackerEvent.CLICK_BUTTON,
                            hashMapOf(
                                TrackerParamKey.EVENTLABEL to "monitoring_${item.name.lowercase()}",
                                TrackerParamKey.EVENTCATEGORY to "monitoring-index",
                                TrackerParamKey.SCREENCATEGORY to "monitoring",
                                TrackerParamKey.SCREENSUBCATEGORY to "index",
                            ),
                        )
                        launcher.launch(Intent(context, item.activityClass).apply { if (item == NewMonitorMenuItemType.EVENT) putExtra("aepactivity_monitoring", true) })
                    },
                )
            }
        }
        // The favourite custom graph, which the view model loads once the exmon access is granted.
        state.favoriteGraphState?.let { favorite ->
            val data = (favorite as? ViewModelNetworkState.Success)?.data
            GraphItem(
                Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
                data?.let { ViewModelNetworkState.Success(it.graph) } ?: favorite as ViewModelNetworkState<Graph>,
                data?.dataPoints as ViewModelNetworkState<List<GetDataPointResponse>>?,
                data?.listGetDataTypeResponse.orEmpty().filterIsInstance<GetDataTypeResponse>(),
                data?.selectedDataPointIndex,
                { viewModel.reloadCustomGraph() },
                {},
                { NewMonitorInvoker(viewModel, 2)(it) },
                {},
                false,
                true,
                data?.selectedLineIndex,
                { NewMonitorInvoker(viewModel, 3)(it) },
                {
                    Icon(
                        painter = painterResource(R.drawable.ic_more_vertical),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).clickable(onClick = FavoriteGraphUpdater(favorite, optionGraphId, 1)),
                        tint = SequisProColor.IconDefault,
                    )
                },
                SeeRegionBranchCallback(seeRegionBranch),
                {},
                { viewModel.reloadCustomGraph() },
                data?.viewAsState,
            )
        }
    }
    (optionGraphId.value as? Long)?.let { graphId ->
        ComposePickOptionDialog(
            onDismissRequest = { optionGraphId.value = null },
            title = stringResource(R.string.custom_graph_option),
            searchable = false,
            enabled = false,
            option = null,
            getListFieldOption = { _, _, _ -> ComposePickOptionGetListResult.Success(listOf(detailOption), null) },
            onSelectField = CustomGraphDetailLauncher(detailOption, trackerUsecase, detailLauncher, context, graphId),
        )
    }
    seeRegionBranch.value?.let {
        SeeRegionBranchDialog(onDismissRequest = { seeRegionBranch.value = null }, data = it)
    }
}
