/*
 * Holds parcelable state for a line option dialog so it can be saved and restored: the graph, the
 * available data types, the chosen line id and optional region branch dialog data.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.os.Parcelable
import com.welvotix.sequispro.android.customgraph.GetDataTypeResponse
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomGraphLineOptionDialogState(
    val graph: Graph,
    val listGetDataTypeResponse: List<GetDataTypeResponse>,
    val lineId: Long,
    val seeRegionBranchDialogData: SeeRegionBranchDialogData?,
) : Parcelable
