/*
 * Renders one custom graph card from three network states. The graph configuration state picks
 * between a retry panel, a loading indicator or the card body. Only once it succeeds is the
 * data-point state used, to pick between its own retry panel, a shimmering skeleton image or the
 * line chart. The configured Graph feeds the header, the filter button label and
 * CustomGraphLineChart, while selection indices and callbacks pass straight through to the chart.
 * A third state drives an overlay drawn after the column in the same Box, so it lies on top of the
 * card.
 */
package com.welvotix.sequispro.android.customgraph.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.CustomGraphLineChart
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType
import com.welvotix.sequispro.android.customgraph.GetDataPointResponse
import com.welvotix.sequispro.android.customgraph.GetDataTypeResponse
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.valentinilk.shimmer.shimmer

/**
 * Holds no state of its own: what it shows comes in through parameters and every interaction
 * leaves through a callback, so the caller owns favorite status, selection and all three network
 * states.
 */
@Composable
internal fun GraphItem(
    modifier: Modifier,
    networkState: ViewModelNetworkState<Graph>?,
    secondaryNetworkState: ViewModelNetworkState<List<GetDataPointResponse>>?,
    listGetDataTypeResponse: List<GetDataTypeResponse>,
    selectedIndex: Int?,
    onClickRetryDataPoint: () -> Unit,
    onClickFavorite: () -> Unit,
    onSelectDataPointIndex: (Int) -> Unit,
    onSelectDataPointIndexNothing: () -> Unit,
    isFavorite: Boolean,
    showLegend: Boolean,
    highlightedIndex: Int?,
    onLineChartSelect: (Int) -> Unit,
    legend: @Composable () -> Unit,
    onClickSeeRegionBranchList: (List<String>, List<String>) -> Unit,
    onClickChangeDataPointType: () -> Unit,
    onClickRetryConfigGraph: () -> Unit,
    snackBarState: ViewModelNetworkState<*>?,
) {
    // The Box only stacks the card column and the overlay; the caller's modifier is applied to the
    // inner Column, not here.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null state draws nothing, so the card stays empty until the caller sets a state;
            // Error and Loading both reserve 200dp so the card keeps a similar height while
            // switching.
            when (networkState) {
                is ViewModelNetworkState.Error -> ComposeErrorRetry(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    onClickRetry = onClickRetryConfigGraph,
                )
                is ViewModelNetworkState.Loading -> LoadingIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                )
                is ViewModelNetworkState.Success<Graph> -> {
                    // This Graph is shared by the header, the filter label and the chart below.
                    val data = networkState.data
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // isFavorite only decides whether the star is shown; its colour comes from
                        // data.favorite, where null counts the same as false.
                        if (isFavorite) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_favorite),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable(onClick = onClickFavorite),
                                tint = if (data.favorite == true) {
                                    SequisProColor.Orange
                                } else {
                                    SequisProColor.SurfaceGray
                                }
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        // weight(1f) gives the titles whatever width is left after the icon,
                        // spacers and legend, so a long title wraps to two lines and then
                        // ellipsizes instead of pushing the legend out.
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(
                                text = data.title ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                style = SequisProText.SubheadingLarge,
                                color = SequisProColor.Charcoal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                            )
                            // The periodType code is matched against the known period entries; a
                            // null or unknown code yields an empty subtitle rather than a raw
                            // code.
                            Text(
                                text = CustomGraphPeriodType.entries
                                    .find { it.code == data.periodType }
                                    ?.let { stringResource(id = it.labelRes) }
                                    ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                style = SequisProText.LabelMedium,
                                color = SequisProColor.Gray,
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // The caller-supplied legend sits at the row's end, sized by its own
                        // content.
                        legend()
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // A null or unknown graphType falls back to CUMULATIVE, the same fallback
                    // PickDataPointDialog uses, so the button label and the dialog's preselected
                    // option agree.
                    val currentType =
                        CustomGraphDataPointType.entries
                            .find { it.code == data.graphType }
                            ?: CustomGraphDataPointType.CUMULATIVE
                    // The button label wraps the current type's label in the options string; its
                    // state is always NOT_CHANGED, and a click is handed to the caller.
                    ComposeButtonFilter(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onClickChangeDataPointType,
                        text = stringResource(
                            R.string.content_Rubycloud_Custom_Graphs_See_options_Label,
                            stringResource(id = currentType.labelRes)
                        ),
                        state = ComposeButtonFilterState.NOT_CHANGED,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Data points are only considered after the configuration succeeded; a failure
                    // here retries through onClickRetryDataPoint, separate from the configuration
                    // retry above.
                    when (secondaryNetworkState) {
                        is ViewModelNetworkState.Error -> ComposeErrorRetry(
                            modifier = Modifier.fillMaxWidth(),
                            onClickRetry = onClickRetryDataPoint,
                        )
                        is ViewModelNetworkState.Loading -> Image(
                            painter = painterResource(R.drawable.bg_graph_skeleton),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .shimmer()
                        )
                        is ViewModelNetworkState.Success<List<GetDataPointResponse>> -> CustomGraphLineChart(
                            modifier = Modifier.fillMaxWidth(),
                            listGetDataTypeResponse = listGetDataTypeResponse,
                            listGetDataPointResponse = secondaryNetworkState.data,
                            selectedIndex = selectedIndex,
                            onSelectDataPointIndex = onSelectDataPointIndex,
                            onSelectDataPointIndexNothing = onSelectDataPointIndexNothing,
                            showRegions = showLegend,
                            selectedValue = highlightedIndex,
                            onValueChange = onLineChartSelect,
                            graph = data,
                            onClickSeeRegionBranchList = onClickSeeRegionBranchList
                        )
                        // With no data-point state yet, nothing is drawn below the filter button.
                        null -> Unit
                    }
                }
                // With no configuration state, the column stays empty, but the overlay below can
                // still show.
                null -> Unit
            }
        }

        // Error shows the error message as a snack bar; Loading covers the whole Box with a
        // translucent layer whose empty click handler swallows taps, and matchParentSize sizes it
        // to the Box without changing the Box's own size.
        when (snackBarState) {
            is ViewModelNetworkState.Error -> ComposeSnackBarMessage(
                modifier = Modifier.fillMaxWidth(),
                message = snackBarState.errorMessage
            )
            is ViewModelNetworkState.Loading -> LoadingIndicator(
                modifier = Modifier
                    .matchParentSize()
                    .background(color = SequisProColor.WhiteTranslucent)
                    // Consumes clicks so the content underneath can't be used while loading
                    .clickable { }
            )
            is ViewModelNetworkState.Success<*> -> Unit
            null -> Unit
        }
    }
}
