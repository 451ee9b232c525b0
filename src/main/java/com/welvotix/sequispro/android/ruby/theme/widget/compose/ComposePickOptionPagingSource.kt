/*
 * Adapts a suspend page-fetching function into a Paging source that only moves forward. Each load
 * reads the keyword through the provider at that moment, passes page, load size and keyword to the
 * fetcher, and maps its result onto a page or an error.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.paging.PagingSource
import androidx.paging.PagingState

class ComposePickOptionPagingSource(
    private val keywordProvider: () -> Any?,
    private val getListFieldOption: suspend (page: Int, size: Int, keyword: Any?) -> ComposePickOptionGetListResult
) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // A null key marks the first load, so paging starts at page 1, not 0.
            val page = params.key ?: 1
            val size = params.loadSize
            val keyword = keywordProvider()

            when (val result = getListFieldOption(page, size, keyword)) {
                is ComposePickOptionGetListResult.Success -> {
                    // prevKey stays null, so no earlier pages are ever requested, and a null
                    // nextPage from the fetcher ends paging.
                    LoadResult.Page(
                        data = result.listFieldOption,
                        prevKey = null,
                        nextKey = result.nextPage
                    )
                }
                is ComposePickOptionGetListResult.Error -> {
                    LoadResult.Error(result.exception)
                }
            }
        } catch (e: Exception) {
            // Anything thrown by the provider or the fetcher is reported as a load error, the same
            // as an Error result.
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh loads from page 1 again.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

}
