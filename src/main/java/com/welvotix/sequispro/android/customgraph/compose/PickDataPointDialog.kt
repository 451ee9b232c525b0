/*
 * Shows a single-choice, non-searchable dialog listing every data point type, with the graph's
 * current type preselected. It reports the picked option through onSelectDataPointType. A null
 * graph or unknown graphType preselects CUMULATIVE.
 */
package com.welvotix.sequispro.android.customgraph.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult

@Composable
internal fun PickDataPointDialog(
    onDismissRequest: () -> Unit,
    graph: Graph?,
    onSelectDataPointType: (FieldOption?) -> Unit
) {
    // The context is captured during composition because the list lambda runs outside composition,
    // where stringResource cannot be called.
    val context = LocalContext.current

    // Same CUMULATIVE fallback as GraphItem, so the preselected option matches the filter button's
    // label.
    val graphType = CustomGraphDataPointType.entries
        .find { it.code == graph?.graphType }
        ?: CustomGraphDataPointType.CUMULATIVE

    val value = FieldOption(
        code = graphType.code,
        title = stringResource(id = graphType.labelRes),
        icon = null,
    )
    // The list callback ignores its three arguments and returns every type in one page, with a
    // null nextPage ending paging; a selection whose code matches no known type returns early
    // without calling onSelectDataPointType.
    ComposePickOptionDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.content_Rubycloud_Custom_Graphs_Choose_option_Modal_Title),
        searchable = false,
        option = value,
        getListFieldOption = { _, _, _ ->
            ComposePickOptionGetListResult.Success(
                nextPage = null,
                listFieldOption = CustomGraphDataPointType.entries.map {
                    val label = context.getString(it.labelRes)
                    // Codes match CustomGraphDataPointType codes, which is what lets onSelectField
                    // find the chosen entry again.
                    FieldOption(
                        code = it.code,
                        title = label,
                        icon = null,
                    )
                },
            )
        },
        onSelectField = {
            val field = CustomGraphDataPointType.entries
                .find { type -> type.code == it.code }
                ?: return@ComposePickOptionDialog
            onSelectDataPointType(it)
        },
    )
}
