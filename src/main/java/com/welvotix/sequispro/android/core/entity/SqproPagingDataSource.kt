/*
 * Adapts a caller-supplied function into an RxJava paging source, handing each load's page number
 * to it and returning its Single as is.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import io.reactivex.rxjava3.core.Single

class SqproPagingDataSource(
    private val singleGenerator: (page: Int) -> Single<LoadResult<Int, Any>>,
) : RxPagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, Any>> {
        // A load that carries no key starts at page 1.
        val page = params.key ?: 1
        return singleGenerator(page)
    }
}
