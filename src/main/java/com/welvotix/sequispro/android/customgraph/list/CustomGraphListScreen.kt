/*
 * Shows a paged list of custom graphs with a toolbar, loading, empty and error states, one card
 * per graph, and a button to create a graph. The view model's state, loading and error flows are
 * collected as Compose state. A successful data state supplies a paged flow of graph ids, and each
 * id is looked up in the view model's per-graph maps to fill its card. Each dialog is driven by a
 * nullable `rememberSaveable` variable: a non-null value shows the dialog and dismissing it sets
 * the value back to null. Returning from the add or detail activities calls `refreshGraphState`,
 * which clears the stored total and reloads the paged list.
 */
package com.welvotix.sequispro.android.customgraph.list

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.CustomGraphOptionDialogState
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphActivity
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphParcelData
import com.welvotix.sequispro.android.customgraph.R
import com.welvotix.sequispro.android.customgraph.compose.GraphItem
import com.welvotix.sequispro.android.customgraph.compose.PickDataPointDialog
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialog
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailActivity
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailParcelData
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeConfirmDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.showFloatingActionButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

/**
 * Both the system back gesture and the toolbar back arrow call `onFinish` with the current
 * `isDataChanged` flag, so the caller learns whether anything changed on this screen.
 */
@Composable
fun CustomGraphListScreen(
    modifier: Modifier = Modifier,
    trackerUsecase: TrackerUsecase,
    viewModel: CustomGraphListViewModel = hiltViewModel(),
    onFinish: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // Holds the graph whose options menu is open. It is set only from a loaded graph's menu icon
    // and carries that graph's id and favourite flag.
    var pickOptionDialogData by rememberSaveable {
        mutableStateOf<CustomGraphOptionDialogState?>(
            null
        )
    }
    // A non-null id opens the delete confirmation. It is set only by choosing the delete option in
    // the options dialog.
    var deleteGraphId by rememberSaveable { mutableStateOf<Long?>(null) }
    var seeRegionBranchDialogData by rememberSaveable { mutableStateOf<SeeRegionBranchDialogData?>(null) }
    var pickDataPointGraph by rememberSaveable { mutableStateOf<Graph?>(null) }
    // These two options are built again on every recomposition. The selection handler of the
    // options dialog uses `when` to compare the picked option against these same values, so the
    // list offered by the dialog must be built from them.
    val graphListDetailOption = FieldOption(
        "seedetail",
        context.getString(R.string.custom_graph_see_visualization_detail),
        FieldOption.Icon(
            R.drawable.ic_graph,
            null
        )
    )
    val deleteGraphOption = FieldOption(
        "delete",
        context.getString(R.string.btn_delete),
        FieldOption.Icon(
            R.drawable.ic_delete,
            null
        )
    )

    // `collectAsState` recomposes the screen whenever the view model emits a new state, loading
    // flag or error message.
    val uiState by viewModel.state.collectAsState()
    val showLoading by viewModel.loading.collectAsState()
    val apiErrorLong by viewModel.errorMessage.collectAsState()
    // Paging items exist only while the data state is `Success`, and its payload is cast to
    // `CustomGraphListState.Data`. For null, loading or error states this is null. The launchers
    // below and the retry action then only update the view model state and refresh no list.
    val pagingItems = uiState.dataState?.let { dataState ->
        if (dataState is ViewModelNetworkState.Success<*>) {
            (dataState.data as CustomGraphListState.Data).flowGraphList.collectAsLazyPagingItems()
        } else {
            null
        }
    }

    // The result is ignored: any return from the detail screen refreshes the list, whatever the
    // user did there.
    val graphDetailLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.refreshGraphState(pagingItems)
    }
    // Refreshes the list first, then opens the detail of a graph the add screen returns.
    val createGraphLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.refreshGraphState(pagingItems)
        // A missing `graph_id` extra yields the default -1 and is filtered out, as is a null
        // result intent. For example, an extra of 42 opens the detail for graph 42, while a
        // cancelled add with no data opens nothing.
        result.data?.getLongExtra("graph_id", -1L)?.takeIf { it != -1L }?.let { graphId ->
            navigateToGraphDetail(graphDetailLauncher, context, trackerUsecase, graphId)
        }
    }

    BackHandler {
        onFinish(uiState.isDataChanged)
    }

    Column(modifier = modifier) {
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            onBack = { onFinish(uiState.isDataChanged) },
            title = stringResource(R.string.custom_graph),
            subtitle = if (uiState.dataState is ViewModelNetworkState.Success) {
                stringResource(
                    R.string.custom_graph_last_update,
                    ((uiState.dataState as ViewModelNetworkState.Success<*>).data as CustomGraphListState.Data).lastUpdated?.toString(
                        "dd/MM/yyyy - HH:mm:ss"
                    ) ?: ""
                )
            } else {
                null
            }
        )

        // `weight(1f)` gives this box all the height left below the toolbar.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when (val networkState = uiState.dataState) {
                is ViewModelNetworkState.Success<*> -> {
                    // `pagingItems` is computed from the same `uiState`, so here it is non-null.
                    // The check lets Kotlin treat it as non-null inside the block.
                    if (pagingItems != null) {
                        val listState = rememberLazyListState()
                        Box(modifier = Modifier.fillMaxSize()) {
                            // The order of checks matters. A refresh in progress always shows the
                            // spinner. An error in either the refresh or the append falls through
                            // to the retry view. Otherwise the empty state appears only when
                            // appending has reached the end and no items were loaded. For example,
                            // refresh NotLoading, append NotLoading with `endOfPaginationReached`
                            // true, and 0 items shows the empty state.
                            if (pagingItems.loadState.refresh is LoadState.Loading) {
                                LoadingIndicator(modifier = Modifier.fillMaxSize().padding(24.dp))
                            } else if (pagingItems.loadState.refresh !is LoadState.Error &&
                                pagingItems.loadState.append !is LoadState.Error
                            ) {
                                if (pagingItems.loadState.append is LoadState.NotLoading &&
                                    pagingItems.loadState.append.endOfPaginationReached &&
                                    pagingItems.itemCount == 0
                                ) {
                                    showEmptyState(modifier = Modifier.fillMaxSize().padding(24.dp))
                                } else if (pagingItems.loadState.refresh is LoadState.NotLoading) {
                                    LazyColumn(
                                        modifier = Modifier.fillMaxSize(),
                                        state = listState,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Spacing depends on the position. The first item gets a
                                        // top spacer, every item but the last is followed by a
                                        // divider block, and the last gets a bottom spacer. With 3
                                        // items there are dividers after items 0 and 1. With 1
                                        // item there is a top and a bottom spacer and no divider.
                                        items(pagingItems.itemCount) { index ->
                                            if (index == 0) {
                                                Spacer(modifier = Modifier.height(16.dp))
                                            }
                                            // Indexing into `LazyPagingItems` tells the pager
                                            // which position is shown and can trigger loading of
                                            // the next page. A null (not yet loaded) entry draws
                                            // no card, but its spacers and divider are still
                                            // drawn.
                                            pagingItems[index]?.let { graphId ->
                                                val graph =
                                                    (viewModel.graphStates[graphId] as? ViewModelNetworkState.Success<Graph>)?.data
                                                // All per-graph state comes from view model maps
                                                // keyed by the graph id, and the callbacks write the
                                                // data point count and row selection straight back
                                                // into those maps. The lambda parameter named
                                                // `index` hides the item index: it is the value
                                                // stored in `dataPointCounts`, not the list
                                                // position.
                                                GraphItem(
                                                    Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                                                    viewModel.graphStates[graphId],
                                                    viewModel.dataPointStates[graphId],
                                                    (networkState.data as CustomGraphListState.Data).listGetDataTypeResponse,
                                                    viewModel.dataPointCounts[graphId],
                                                    { graph?.let { viewModel.reloadDataPoints(it) } },
                                                    { viewModel.onClickFavorite(graphId) },
                                                    { index -> viewModel.dataPointCounts[graphId] = index },
                                                    {},
                                                    true,
                                                    true,
                                                    viewModel.dataPointResults[graphId] as? Int,
                                                    { row -> viewModel.dataPointResults[graphId] = row },
                                                    {
                                                        Icon(
                                                            painter = painterResource(R.drawable.ic_more_vertical),
                                                            contentDescription = null,
                                                            modifier = Modifier
                                                                .size(16.dp)
                                                                .clickable {
                                                                    // A favourite of null counts as not favourite. While
                                                                    // the graph is still loading, clicking assigns null,
                                                                    // so no dialog opens.
                                                                    pickOptionDialogData = graph?.let {
                                                                        CustomGraphOptionDialogState(graphId, it.favorite == true)
                                                                    }
                                                                },
                                                            tint = SequisProColor.IconDefault
                                                        )
                                                    },
                                                    { regions, branches ->
                                                        seeRegionBranchDialogData =
                                                            SeeRegionBranchDialogData(regions, branches)
                                                    },
                                                    { pickDataPointGraph = graph },
                                                    { viewModel.reloadGraph(graphId) },
                                                    viewModel.dataPointTypeStates[graphId]
                                                )
                                            }

                                            // The 7dp divider, with a spacer on each side,
                                            // separates this card from the next one.
                                            if (index < pagingItems.itemCount - 1) {
                                                Spacer(modifier = Modifier.height(16.dp))
                                                HorizontalDivider(
                                                    Modifier.fillMaxWidth(),
                                                    7.dp,
                                                    SequisProColor.Divider
                                                )
                                                Spacer(modifier = Modifier.height(16.dp))
                                            }
                                            if (index == pagingItems.itemCount - 1) {
                                                Spacer(modifier = Modifier.height(16.dp))
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The retry action is wrapped in `remember`, so the same lambda
                                // instance is reused across recompositions.
                                showErrorWithRetry(
                                    modifier = Modifier.fillMaxSize().padding(24.dp),
                                    onRetry = remember { { viewModel.refreshGraphState(pagingItems) } }
                                )
                            }

                            // The create button is drawn over the spinner, list, empty or error
                            // content. It is hidden while the list is scrolling. It opens the add
                            // screen in Add mode, and the result goes to `createGraphLauncher`.
                            showFloatingActionButton(
                                Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(horizontal = 24.dp, vertical = 32.dp),
                                !listState.isScrollInProgress,
                                stringResource(R.string.custom_graph_create),
                                {
                                    createGraphLauncher.launch(
                                        Intent(context, CustomGraphAddEditGraphActivity::class.java)
                                            .putExtra("parcel_data", CustomGraphAddEditGraphParcelData(CustomGraphAddEditGraphParcelData.Action.Add))
                                    )
                                }
                            )
                        }
                    }
                }

                is ViewModelNetworkState.Error -> showErrorWithRetry(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    onRetry = { viewModel.reloadAll() }
                )

                // A full-screen error above offers `reloadAll` as retry, since no paged list
                // exists yet. Loading shows the spinner, and a null or any other state draws
                // nothing.
                ViewModelNetworkState.Loading -> LoadingIndicator(modifier = Modifier.fillMaxSize().padding(24.dp))
                else -> {}
            }

            // The snackbar is drawn inside the box on top of the content whenever the error
            // message is non-empty.
            if (apiErrorLong.isNotEmpty()) {
                ComposeSnackBarMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = (apiErrorLong)
                )
            }
        }
    }

    // The dialog's list callback ignores its three arguments and always returns a fixed list.
    // Favourites get only the detail option. Others also get delete, which only opens the
    // confirmation dialog below and deletes nothing by itself.
    pickOptionDialogData?.let { dialogState ->
        ComposePickOptionDialog(
            onDismissRequest = { pickOptionDialogData = null },
            title = stringResource(R.string.custom_graph_option),
            searchable = false,
            enabled = false,
            option = null,
            getListFieldOption = { _, _, _ ->
                // Graphs flagged as favourite cannot be deleted
                val options = if (dialogState.isFavorite) {
                    listOf(graphListDetailOption)
                } else {
                    listOf(graphListDetailOption, deleteGraphOption)
                }
                ComposePickOptionGetListResult.Success(options, null)
            }
        ) { selectedOption ->
            when (selectedOption) {
                // Opens the detail through `graphDetailLauncher`, so returning from it refreshes
                // the list.
                graphListDetailOption -> dialogState.graphId.let { graphId ->
                    navigateToGraphDetail(
                        graphDetailLauncher,
                        context,
                        trackerUsecase,
                        graphId
                    )
                }

                // Setting the id shows the confirmation dialog at the bottom of the screen.
                deleteGraphOption -> deleteGraphId = dialogState.graphId
            }
        }
    }

    // The first lambda dismisses the dialog by clearing the id. The confirm lambda asks the view
    // model to delete the graph with the captured id.
    deleteGraphId?.let { id ->
        ComposeConfirmDialog(
            { deleteGraphId = null },
            stringResource(R.string.custom_graph_delete_title),
            stringResource(R.string.custom_graph_confirm_delete_warning),
            R.drawable.ic_alert_triangle,
            stringResource(R.string.btn_delete),
            { viewModel.deleteGraph(id) }
        )
    }

    // Shows the regions and branches passed up from a graph card. Dismissing it clears the data.
    seeRegionBranchDialogData?.let {
        SeeRegionBranchDialog(
            onDismissRequest = { seeRegionBranchDialogData = null },
            data = it,
        )
    }

    // The dialog is closed before the choice is applied. The picked code is matched against
    // `CustomGraphDataPointType.entries`. A null data point, an unknown code or a graph without an
    // id leaves the type unchanged.
    pickDataPointGraph?.let {
        PickDataPointDialog(
            onDismissRequest = { pickDataPointGraph = null },
            graph = it,
            onSelectDataPointType = { dataPoint ->
                pickDataPointGraph = null
                val type = CustomGraphDataPointType.entries.find { type -> type.code == dataPoint?.code }
                val graphId = it.id
                if (type != null && graphId != null) viewModel.onChangeDataPointType(graphId, type)
            }
        )
    }

    // Only a host that is a `BaseActivity` shows the view model's loading flag as its overlay. Any
    // other context ignores it.
    when (context) {
        is BaseActivity -> context.showLoading(showLoading)
    }
}

/**
 * Used both from the options dialog and after a graph is created. The detail activity is started
 * through the given launcher, so the caller's result callback runs when it returns. The click
 * event is logged with a fixed label, category, screen category and subcategory.
 */
fun navigateToGraphDetail(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    trackerUsecase: TrackerUsecase,
    graphId: Long,
) {
    // The graph id is passed to the detail screen inside a `CustomGraphDetailParcelData` under the
    // `parcel_data` extra.
    Intent(context, CustomGraphDetailActivity::class.java).let { intent ->
        intent.putExtra("parcel_data", CustomGraphDetailParcelData(graphId))
        launcher.launch(intent)

        // The event is tracked right after the launch call, whatever the outcome of the detail
        // screen.
        trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            listOf(
                TrackerParamKey.EVENTLABEL to
                        "monitoring_custom_graph-detail",
                TrackerParamKey.EVENTCATEGORY to
                        "monitoring_custom_graph-list",
                TrackerParamKey.SCREENCATEGORY to
                        "monitoring_custom_graph",
                TrackerParamKey.SCREENSUBCATEGORY to
                        "list"
            ).toMap()
        )
    }
}

/**
 * Only a `Success` state is changed: its `Data` payload is copied with `totalCount` set to null.
 * Loading, error or null states are kept as they are. For example, Success(Data(totalCount = 5))
 * becomes Success(Data(totalCount = null)), with the other fields unchanged.
 */
fun CustomGraphListViewModel.refreshGraphState(pagingItems: LazyPagingItems<Long>?) {
    mutableState.value = mutableState.value.let {
        (it.dataState as? ViewModelNetworkState.Success<*>)?.let { successData ->
            it.copy(
                dataState = ViewModelNetworkState.Success(
                    (successData.data as CustomGraphListState.Data).copy(
                        totalCount = null
                    )
                )
            )
        } ?: it
    }
    // With null paging items only the state update above happens. Otherwise the pager reloads from
    // the start, which shows the refresh spinner in the list.
    pagingItems?.refresh()
}
