/*
 * Turns one loaded batch of locations and its pagination info into a Paging page, wrapping each
 * Location in a LocationViewParam that carries the keyword, filterId and the presenter's selection
 * callback.
 */
package com.welvotix.sequispro.android.searchlocation

import com.welvotix.sequispro.android.core.entity.Location
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import io.reactivex.rxjava3.functions.Function
import androidx.paging.PagingSource

internal class SearchLocationMapper(
    private val keyword: String,
    private val filterId: Long,
    private val presenter: SearchLocationPresenterImpl,
) :
    Function<Pair<List<Location>, PaginationInfo>, PagingSource.LoadResult.Page<Int, LocationViewParam>> {

    override fun apply(pair: Pair<List<Location>, PaginationInfo>): PagingSource.LoadResult.Page<Int, LocationViewParam> {
        val datalist = pair.first
        val info = pair.second
        val items = datalist.map {
            LocationViewParam(
                it.id,
                it.name,
                keyword,
                filterId,
                presenter.callback,
                it.kdProv
            )
        }

        // nextPage arrives as text; "3" becomes key 3, while a non-numeric value yields null,
        // which ends forward loading.
        val pageIndex = info.nextPage.toIntOrNull()
        // A null previous key means pages only load forward.
        return PagingSource.LoadResult.Page(items, null, pageIndex)
    }
}
