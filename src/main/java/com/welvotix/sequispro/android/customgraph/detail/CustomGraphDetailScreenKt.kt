/*
 * Renders the full-screen detail of one custom graph from the view model's uiState. Depending on
 * dataState it shows a chart, an add-line row, one card per line and a graph delete action, or
 * else an error with retry or a loading indicator. Taps go back to the view model through select
 * and reload, or open the graph and line editor activities through two result launchers, where
 * RESULT_OK triggers reload. Five saveable holders drive the confirm, option, region/branch and
 * data point dialogs; each dialog shows while its value is non-null and closes when the value is
 * set back to null. The screen ends through onFinish with RESULT_OK after a DeleteSuccess action
 * or when isDataChanged is set, and with RESULT_CANCELED otherwise.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodMonth
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphActivity
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphParcelData
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineActivity
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineParcelData
import kotlinx.coroutines.launch
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodYear
import com.welvotix.sequispro.android.customgraph.CustomGraphUtil
import com.welvotix.sequispro.android.customgraph.GetDataTypeResponse
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.Line
import com.welvotix.sequispro.android.customgraph.compose.PickDataPointDialog
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialog
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData
import com.welvotix.sequispro.android.customgraph.compose.GraphItem
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel.CustomGraphDetailState.GraphData
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.util.RegionBranchUtil
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeConfirmDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Collects three view model flows as Compose state, so any emission recomposes this body. onFinish
 * receives an Activity result code and is the only way the screen asks to close.
 */
@Composable
fun CustomGraphDetailScreen(
    modifier: Modifier,
    customGraphDetailViewModel: CustomGraphDetailViewModel,
    trackerUsecase: TrackerUsecase,
    onFinish: (Int) -> Unit
) {
    // The whole screen reads this single snapshot: dataState picks the content, listAction carries
    // one-shot events, and isDataChanged decides the back result.
    val state = customGraphDetailViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Loading is not drawn in this tree; at the end of the body it is forwarded to showLoading on
    // the host, and only when the context is a BaseActivity.
    val loading = customGraphDetailViewModel.loading.collectAsState()
    // An empty message hides the snackbar; any non-empty text shows it on top of the content.
    val message = customGraphDetailViewModel.errorMessage.collectAsState()

    // dialogs
    val deleteId = rememberSaveable {
        // Holds the id awaiting delete confirmation; null keeps the first confirm dialog hidden.
        // It is set only by the red remove text under the line cards.
        mutableStateOf<Long?>(null)
    }
    val optionDialog = rememberSaveable {
        // Holds the line whose option menu is open, together with the graph and data type list
        // that the line editor needs if Edit is picked.
        mutableStateOf<CustomGraphLineOptionDialogState?>(null)
    }
    val regionConfirmDialog = rememberSaveable {
        // Receives the same line state as optionDialog once Delete is picked; a non-null value
        // shows the line delete confirmation.
        mutableStateOf<CustomGraphLineOptionDialogState?>(null)
    }
    val seeRegionDialog = rememberSaveable {
        // Holds the region and branch names to list. It is set only from the option menu, and only
        // when the line state carries such data.
        mutableStateOf<SeeRegionBranchDialogData?>(null)
    }
    val dataPointDialog = rememberSaveable {
        // Holds the graph whose data point type is being picked. It is set from a GraphItem
        // callback and cleared both on dismiss and on selection.
        mutableStateOf<Graph?>(null)
    }

    // The three menu entries are rebuilt on every recomposition. onSelectField compares the picked
    // entry with these values using ==, so the list offered by getListFieldOption is built from
    // them too.
    val optionSeeRegionBranch = FieldOption(
        code = "seeregionbranch",
        title = context.getString(R.string.see_region_or_branch),
        icon = FieldOption.Icon(R.drawable.ic_location, null)
    )
    val optionEdit = FieldOption(
        code = "edit",
        title = context.getString(R.string.label_edit_data_or_title),
        icon = FieldOption.Icon(R.drawable.ic_edit, null)
    )
    val optionDelete = FieldOption(
        code = "delete",
        title = context.getString(R.string.label_remove_line),
        icon = FieldOption.Icon(R.drawable.ic_garbage, null)
    )

    // Result of the graph editor. Only RESULT_OK reloads, so a cancelled edit leaves the shown
    // data untouched.
    val graphLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            customGraphDetailViewModel.reload()
        }
    }
    // Same rule for the line editor, which serves both Add from the add-line row and Edit from the
    // option menu.
    val lineLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            customGraphDetailViewModel.reload()
        }
    }

    // Runs during composition whenever events are pending, so each recomposition that finds a
    // non-empty list handles it again.
    if (state.value.listAction.isNotEmpty()) {
        for (action in state.value.listAction) {
            when (action) {
                // DeleteSuccess closes the screen with RESULT_OK whatever isDataChanged holds.
                CustomGraphDetailViewModel.CustomGraphDetailState.Action.DeleteSuccess -> {
                    onFinish(Activity.RESULT_OK)
                }
            }
        }
        // Clears the pending actions through the view model's state once they are handled; entries
        // left in place would call onFinish again on the next recomposition.
        customGraphDetailViewModel.state.value.listAction.clear()
    }

    // System back here and the toolbar arrow below share one rule: isDataChanged true gives
    // RESULT_OK, and false gives RESULT_CANCELED.
    BackHandler {
        onFinish(if (state.value.isDataChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    Column(modifier) {
        ComposeTitleToolbarGeneral(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.label_graph_fullscreen),
            onBack = {
                onFinish(if (state.value.isDataChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            }
        )
        // The Box lets the snackbar further down stack over whichever content state is drawn.
        Box(modifier = Modifier.fillMaxSize()) {
            val networkState = state.value.dataState
            // A null dataState draws no content at all; only the toolbar and a possible snackbar
            // show.
            if (networkState != null) {
                when (networkState) {
                    is ViewModelNetworkState.Error -> {
                        // Retry calls the same reload that a successful editor result uses.
                        showErrorWithRetry(
                            modifier = Modifier.fillMaxSize().padding(24.dp),
                            onRetry = {
                                customGraphDetailViewModel.reload()
                            }
                        )
                    }

                    ViewModelNetworkState.Loading -> {
                        LoadingIndicator(modifier = Modifier.fillMaxSize().padding(24.dp))
                    }

                    is ViewModelNetworkState.Success<*> -> {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // The Success payload is cast to GraphData, and a payload of any other
                            // type throws ClassCastException here. A null line list counts as
                            // empty, so the line section renders no cards.
                            val graphData = networkState.data as GraphData
                            val lines = graphData.graph.lines.orEmpty()

                            // graph chart with its title edit action
                            item {
                                Spacer(modifier = Modifier.height(10.dp))
                                // The graph is wrapped again as a Success state for the chart. The
                                // two selection callbacks each change one index and keep the
                                // other; for example, tapping data point 3 calls select(3, current
                                // selected line index). The trailing text slot opens the graph
                                // editor, and another callback sets dataPointDialog to open the
                                // type picker.
                                GraphItem(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(24.dp, 0.dp),
                                    ViewModelNetworkState.Success(graphData.graph),
                                    graphData.dataPoints,
                                    graphData.listGetDataTypeResponse,
                                    graphData.selectedDataPointIndex,
                                    { customGraphDetailViewModel.reload() },
                                    {},
                                    { customGraphDetailViewModel.select(dataPointIndex = it, lineIndex = graphData.selectedLineIndex) },
                                    {},
                                    false,
                                    false,
                                    graphData.selectedLineIndex,
                                    { customGraphDetailViewModel.select(graphData.selectedDataPointIndex, lineIndex = it) },
                                    {
                                        Text(
                                            text = stringResource(R.string.label_edit_data_or_title),
                                            modifier = Modifier.clickable {
                                                // The editor gets an Edit action keyed by the graph
                                                // id, with 0 used when the id is null.
                                                graphLauncher.launch(
                                                    Intent(context, CustomGraphAddEditGraphActivity::class.java).putExtra(
                                                        "parcel_data",
                                                        CustomGraphAddEditGraphParcelData(CustomGraphAddEditGraphParcelData.Action.Edit(graphData.graph.id ?: 0L))
                                                    )
                                                )
                                            },
                                            style = SequisProText.LabelSmall,
                                            color = SequisProColor.Teal
                                        )
                                    },
                                    { _, _ -> },
                                    { dataPointDialog.value = graphData.graph },
                                    {},
                                    null
                                )
                            }
                            // add line action
                            item {
                                Spacer(modifier = Modifier.height(10.dp))
                                // The whole row is the tap target. Add passes the full graph and
                                // the data type list, not just an id.
                                Row(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(24.dp, 0.dp)
                                    .clickable {
                                        lineLauncher.launch(
                                            Intent(context, CustomGraphAddEditLineActivity::class.java).putExtra(
                                                "parcel_data",
                                                CustomGraphAddEditLineParcelData(
                                                    CustomGraphAddEditLineParcelData.Action.Add(graphData.graph, graphData.listGetDataTypeResponse)
                                                )
                                            )
                                        )
                                    },
                                    verticalAlignment = Alignment.CenterVertically) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_add_line),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp),
                                        tint = Color.Unspecified
                                    )
                                    Spacer(modifier = Modifier.width(16.dp))
                                    Text(
                                        text = stringResource(id = R.string.label_graph_period_label),
                                        modifier = Modifier.fillMaxWidth(),
                                        textAlign = TextAlign.Start,
                                        style = SequisProText.LabelMedium,
                                        color = SequisProColor.Teal
                                    )
                                }
                            }
                            // lines of the graph
                            item {
                                Column(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(24.dp, 0.dp)) {
                                    // Only the card whose index equals selectedLineIndex gets the
                                    // highlighted border. Tapping a card selects that line and
                                    // keeps the selected data point. The option icon's callback,
                                    // named onDismiss on LineItem, builds the option state: the
                                    // line id, with 0 when null, and the region and branch names
                                    // with null names dropped. Those names go into the state only
                                    // when RegionBranchUtil.hasValidSources accepts them.
                                    lines.forEachIndexed { index, line ->
                                        LineItem(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable {
                                                    customGraphDetailViewModel.select(graphData.selectedDataPointIndex, lineIndex = index)
                                                },
                                            index = index,
                                            graph = graphData.graph,
                                            line = line,
                                            list = graphData.listGetDataTypeResponse,
                                            isEditable = graphData.selectedLineIndex == index,
                                            onDismiss = {
                                                optionDialog.value = CustomGraphLineOptionDialogState(
                                                    graphData.graph,
                                                    graphData.listGetDataTypeResponse,
                                                    line.id ?: 0L,
                                                    // region/branch names, when the line has more than one source to list
                                                    line.regions.orEmpty().mapNotNull { it.name }.let { regions ->
                                                        line.branches.orEmpty().mapNotNull { it.name }.let { branches ->
                                                            if (RegionBranchUtil.hasValidSources(regions, branches)) SeeRegionBranchDialogData(regions, branches) else null
                                                        }
                                                    }
                                                )
                                            }
                                        )
                                        // Spacing goes only between cards: with 3 lines, spacers
                                        // follow indices 0 and 1, and none follows the last card.
                                        if (index < lines.size - 1) {
                                            Spacer(modifier = Modifier.height(10.dp))
                                        }
                                    }
                                }
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                            // delete graph action
                            item {
                                // A thick divider sets the graph-level delete apart from the line
                                // cards above it.
                                HorizontalDivider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 7.dp,
                                    color = SequisProColor.SurfaceGray
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                                Text(
                                    text = stringResource(R.string.label_remove_line),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(24.dp, 0.dp)
                                        .clickable {
                                            // This opens the delete confirmation with the whole
                                            // graph's id. That id is passed to deleteGraph
                                            // once the user confirms.
                                            deleteId.value = graphData.graph.id
                                        },
                                    style = SequisProText.LabelMedium,
                                    color = SequisProColor.Red
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }

            // The snackbar is the last child of the Box, so it draws above the list, the error or
            // the loader.
            if (message.value.isNotEmpty()) {
                ComposeSnackBarMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = message.value
                )
            }
        }
    }

    // The value bound here is whatever the remove text stored, which is the graph id. onConfirm
    // does not clear deleteId, so the dialog closes through its own dismiss handling. The work
    // runs in viewModelScope, which outlives this composable, and the screen closes only when a
    // DeleteSuccess action arrives in listAction.
    deleteId.value?.let { lineId ->
        ComposeConfirmDialog(
            onDismissRequest = {
                deleteId.value = null
            },
            title = stringResource(R.string.label_confirm),
            hint = stringResource(R.string.label_confirm_remove_line),
            textResId = R.drawable.ic_remove,
            buttonText = stringResource(id = R.string.label_remove_line),
            onConfirm = {
                customGraphDetailViewModel.viewModelScope.launch { deleteGraph(customGraphDetailViewModel, lineId) }
            }
        )
    }

    // getListFieldOption ignores its three arguments and always returns a fixed list with no
    // further page: Edit and Delete, with the region/branch entry added first when
    // seeRegionBranchDialogData is set.
    optionDialog.value?.let { lineOption ->
        ComposePickOptionDialog(
            onDismissRequest = {
                optionDialog.value = null
            },
            title = stringResource(R.string.label_edit_line_data),
            searchable = false,
            enabled = false,
            option = null,
            getListFieldOption = { _, _, _ ->
                // the region/branch option is only offered when the line has region/branch data
                ComposePickOptionGetListResult.Success(
                    listOfNotNull(
                        if (lineOption.seeRegionBranchDialogData != null) optionSeeRegionBranch else null,
                        optionEdit,
                        optionDelete
                    ),
                    null
                )
            },
            onSelectField = { selected ->
                if (selected == optionEdit) {
                    // The Edit action carries the graph, the data type list and the line id, and a
                    // RESULT_OK from it reloads through lineLauncher.
                    lineLauncher.launch(
                        Intent(context, CustomGraphAddEditLineActivity::class.java).putExtra(
                            "parcel_data",
                            CustomGraphAddEditLineParcelData(
                                CustomGraphAddEditLineParcelData.Action.Edit(lineOption.graph, lineOption.listGetDataTypeResponse, lineOption.lineId)
                            )
                        )
                    )
                } else if (selected == optionDelete) {
                    // Delete removes nothing directly; it hands the same line state to the second
                    // confirmation dialog.
                    regionConfirmDialog.value = lineOption
                } else if (selected == optionSeeRegionBranch) {
                    // This branch is only reachable when seeRegionBranchDialogData is non-null, because the
                    // option is listed only in that case.
                    seeRegionDialog.value = lineOption.seeRegionBranchDialogData
                }
            }
        )
    }

    // Confirming here deletes a single line, unlike the graph-level confirmation above, which uses
    // deleteGraph.
    regionConfirmDialog.value?.let { lineOption ->
        ComposeConfirmDialog(
            onDismissRequest = {
                regionConfirmDialog.value = null
            },
            title = stringResource(R.string.label_confirm),
            hint = stringResource(R.string.label_confirm_remove_line),
            textResId = R.drawable.ic_remove,
            buttonText = stringResource(id = R.string.label_remove_line),
            onConfirm = {
                customGraphDetailViewModel.viewModelScope.launch {
                    // The graph id falls back to 0 when null, just as the line id fell back to 0
                    // when the option state was built.
                    deleteLine(customGraphDetailViewModel, lineOption.graph.id ?: 0L, lineOption.lineId)
                }
            }
        )
    }

    // Shows the stored names and clears the holder on dismiss; it has no other exit.
    seeRegionDialog.value?.let {
        SeeRegionBranchDialog(
            onDismissRequest = {
                seeRegionDialog.value = null
            },
            data = it
        )
    }

    // The picked entry's code is matched against CustomGraphDataPointType codes. A null pick or an
    // unknown code finds nothing and launches nothing, but the dialog has already been cleared
    // either way.
    dataPointDialog.value?.let { graph ->
        // show pick data point dialog...
        PickDataPointDialog(
            onDismissRequest = {
                dataPointDialog.value = null
            },
            graph = graph,
            onSelectDataPointType = { dataPointSelected ->
                dataPointDialog.value = null
                CustomGraphDataPointType.entries.find { it.code == dataPointSelected?.code }?.let { type ->
                    customGraphDetailViewModel.viewModelScope.launch { onChangeDataPointType(graph, customGraphDetailViewModel, type) }
                }
            }
        )
    }

    // loader
    (context as? BaseActivity)?.showLoading(loading.value)
}

/**
 * Draws one line as a rounded card: a header with the source label and an option icon, then two
 * equal columns showing the period and the data type. index is passed to
 * CustomGraphUtil.pickSeriesColor, so the caller hands in the same index it iterates the lines
 * with.
 */
@Composable
fun LineItem(
    modifier: Modifier,
    index: Int,
    graph: Graph,
    line: Line,
    list: List<GetDataTypeResponse>,
    isEditable: Boolean,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // The clip comes before the border so the content keeps the rounded corners. The border is
    // teal for the selected line and light gray for all others.
    Column(modifier = modifier
        .clip(RoundedCornerShape(12.dp))
        .border(1.dp, if (isEditable) SequisProColor.Teal else SequisProColor.LightGray, RoundedCornerShape(12.dp))) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(SequisProColor.Background)
            .padding(16.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // Null region and branch lists become empty lists and null names are dropped.
            // getString is passed in so that the utility resolves string resources through this
            // composable's context.
            Text(
                text = RegionBranchUtil.resolveSourceLabel(
                    regions = line.regions?.mapNotNull { it.name } ?: emptyList(),
                    branches = line.branches?.mapNotNull { it.name } ?: emptyList(),
                    getString = { res ->
                        context.getString(res)
                    }
                ),
                modifier = Modifier.weight(1f),
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Start,
                style = SequisProText.CaptionLarge
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Only this icon calls the option callback; a tap anywhere else on the card selects
            // the line instead.
            Icon(
                modifier = Modifier
                    .size(16.dp)
                    .clickable(onClick = onDismiss),
                painter = painterResource(id = R.drawable.ic_option),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 12.dp)) {
            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = R.string.region_label_blank),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Gray,
                    textAlign = TextAlign.Start,
                    style = SequisProText.LabelTiny
                )
                // The period label depends on graph.periodType. A fixed period entry whose code
                // equals line.periode wins and shows its string resource; otherwise periode is
                // parsed as a date. An unknown period type, or a value that neither matches an
                // entry nor parses, shows an empty string.
                Text(
                    text = CustomGraphPeriodType.entries.find {
                        it.code == graph.periodType
                    }?.let { periodType ->
                        when (periodType) {
                            // For yearly graphs, a four-digit year value is parsed and printed
                            // back unchanged as the year.
                            CustomGraphPeriodType.YEARLY ->
                                CustomGraphPeriodYear.entries.find { year ->
                                    year.code == line.periode
                                }?.let { res ->
                                    stringResource(id = res.labelRes)
                                } ?: try {
                                    DateTime.parse(
                                        line.periode,
                                        DateTimeFormat.forPattern(
                                            "YYYY"
                                        )
                                    ).toString("YYYY")
                                } catch (e: Exception) {
                                    // A parse failure becomes null here, and the outer ?: turns
                                    // that null into an empty label.
                                    null
                                }

                            // For monthly graphs, a year-month value is shown as the full month
                            // name followed by the year, using Joda's default locale for the month
                            // name.
                            CustomGraphPeriodType.MONTHLY ->
                                CustomGraphPeriodMonth.entries.find { month ->
                                    month.code == line.periode
                                }?.let { res ->
                                    stringResource(id = res.labelRes)
                                } ?: try {
                                    DateTime.parse(
                                        line.periode,
                                        DateTimeFormat.forPattern(
                                            "YYYY-MM"
                                        )
                                    ).toString("MMMM YYYY")
                                } catch (e: Exception) {
                                    null
                                }
                        }
                    } ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Start,
                    style = SequisProText.CaptionLarge
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = R.string.label_data_points),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Gray,
                    textAlign = TextAlign.Start,
                    style = SequisProText.LabelTiny
                )
                // The dot uses the same series colour index as the card's position, so it matches
                // the line's colour in the chart.
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically) {
                    // color marker of the line
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(CustomGraphUtil.pickSeriesColor(index))
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The label comes from the first data type response whose type equals
                    // line.dataType; when none matches, the label is empty.
                    Text(
                        text = list.find { it.type == line.dataType }?.let { it.labels } ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Charcoal,
                        textAlign = TextAlign.Start,
                        style = SequisProText.CaptionLarge
                    )
                }
            }
        }
    }
}
