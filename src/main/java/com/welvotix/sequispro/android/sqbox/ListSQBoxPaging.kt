/*
 * Loads SQBox items page by page through Paging 3 with RxJava. The search, type and attachment
 * filters are fixed when ListSQBoxPaging is built, so new filters need a new instance. Each load
 * asks the use case for one page number and maps the response to a page. It then restores the
 * previous key and turns failures into LoadResult.Error.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute
import com.welvotix.sequispro.android.core.server.contract.SQBoxAttribute
import com.welvotix.sequispro.android.core.server.contract.SQBoxPostResponse
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class ListSQBoxPaging(
    private val getSqboxUseCase: GetSQBoxUseCase,
    private val mSearch: String,
    private val mType: String,
    private val mAttachment: String,
) {

    /**
     * pageSize is only a hint. params.loadSize is never passed to the use case, so the server
     * decides how many items a page holds.
     */
    internal val listPager = Pager(
        PagingConfig(
            pageSize = 20,
        )
    ) {
        // Paging calls this factory for every new source, for example after invalidation, and each
        // source reads the same filters.
        ListSQBoxPagingSource(this)
    }.flow

    private class ListSQBoxPagingSource(private val paging: ListSQBoxPaging) : RxPagingSource<Int, DataWithAttribute<SQBoxAttribute>>() {

        override fun getRefreshKey(state: PagingState<Int, DataWithAttribute<SQBoxAttribute>>): Int? {
            return state.anchorPosition?.let { anchor ->
                val page = state.closestPageToPosition(anchor)
                // Finds the page nearest the anchor. If its prevKey is 2, the refresh loads page
                // 3. If there is no prevKey but nextKey is 2, it loads page 1. If both keys are
                // null, the result is null and the load falls back to page 1.
                page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
            }
        }

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, DataWithAttribute<SQBoxAttribute>>> {
            // Pages are numbered from 1
            val currentPage = params.key ?: 1
            return paging.getSqboxUseCase.getSQBoxes(currentPage.toString(), paging.mSearch, paging.mType, paging.mAttachment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(LoadSingleMapper)
                .map { result -> if (result is LoadResult.Page && currentPage > 1) result.copy(prevKey = currentPage - 1) else result }
                .onErrorReturn { LoadResult.Error(it) }
        }

        private object LoadSingleMapper : Function<SQBoxPostResponse, LoadResult<Int, DataWithAttribute<SQBoxAttribute>>> {
            override fun apply(response: SQBoxPostResponse): LoadResult<Int, DataWithAttribute<SQBoxAttribute>> {
                // nextKey comes from a text field. toIntOrNull turns a non-numeric value into
                // null, which tells Paging there are no more pages to append.
                return LoadResult.Page(
                    data = response.data,
                    prevKey = null,
                    nextKey = response.meta.pagination.nextPage.toIntOrNull(),
                )
            }
        }
    }

}
