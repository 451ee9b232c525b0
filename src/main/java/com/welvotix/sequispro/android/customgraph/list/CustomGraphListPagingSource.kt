/*
 * Loads the graph list page by page from the repository for the paging library and emits only
 * graph ids as page items. Each loaded graph is also passed in full to onLoaded, and the total row
 * count, or null on any failure, is reported through onTotalCountUpdate before the page result is
 * returned.
 */
package com.welvotix.sequispro.android.customgraph.list

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult

class CustomGraphListPagingSource(
    private val customGraphRepository: CustomGraphRepository,
    private val onLoaded: (data: Graph) -> Unit,
    private val onTotalCountUpdate: (count: Int?) -> Unit,
) : PagingSource<Int, Long>() {
    /**
     * With no refresh key, a refresh loads from null, which becomes page 1, so the list always
     * restarts from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Long>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Long> {
        return try {
            val page = params.key ?: 1

            when (val result = customGraphRepository.getGraphList(page = page)) {
                is NetworkResult.Error -> {
                    onTotalCountUpdate(null)
                    LoadResult.Error(result.exception)
                }

                is NetworkResult.Success -> {
                    // The meta data must be pagination, or this cast throws and the catch below
                    // reports an error with a null count.
                    onTotalCountUpdate((result.data.second as MetaResponseInt.Pagination).totalRows)

                    // Graphs with a null id still reach onLoaded, but mapNotNull leaves them out
                    // of the page, so the page may hold fewer ids than graphs returned.
                    result.data.first.forEach(onLoaded)
                    // The list only grows forward: there is never a previous key, and a null next
                    // page ends the appending.
                    LoadResult.Page(
                        data = result.data.first.mapNotNull { it.id },
                        prevKey = null,
                        nextKey = (result.data.second as MetaResponseInt.Pagination).nextPage
                    )
                }
            }
        } catch (e: Exception) {
            // Any thrown exception, including a failed cast, clears the total count and becomes an
            // error result.
            onTotalCountUpdate(null)
            LoadResult.Error(e)
        }
    }
}
