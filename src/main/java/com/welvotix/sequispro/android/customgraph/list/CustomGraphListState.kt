/*
 * Holds the list screen state: the current network state and a flag, read when leaving the list,
 * telling whether graph data changed.
 */
package com.welvotix.sequispro.android.customgraph.list

import androidx.paging.PagingData
import com.welvotix.sequispro.android.customgraph.GetDataTypeResponse
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

data class CustomGraphListState(
    val dataState: ViewModelNetworkState<*>?,
    val isDataChanged: Boolean,
) {
    /**
     * Holds the loaded list data: data types, last update time, the flow of paged graph ids and
     * the total count, which is null when unknown.
     */
    data class Data(
        val listGetDataTypeResponse: List<GetDataTypeResponse>,
        val lastUpdated: DateTime?,
        val flowGraphList: Flow<PagingData<Long>>,
        val totalCount: Int?,
    )
}
