/*
 * Maps one search response, a list of locations plus pagination info, into a Paging page of
 * LocationViewParam rows. Each row carries the keyword, the divisionId and the presenter's
 * selection callback.
 */
package com.welvotix.sequispro.android.chooselocation

import com.welvotix.sequispro.android.core.entity.Location
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import io.reactivex.rxjava3.functions.Function
import androidx.paging.PagingSource

class SearchResultMapper(val keyword: String, val divisionId: Long?, val presenter: ChooseLocationPresenterImpl) : Function<Pair<List<Location>, PaginationInfo>, PagingSource.LoadResult.Page<Int, LocationViewParam>> {
    override fun apply(result: Pair<List<Location>, PaginationInfo>): PagingSource.LoadResult.Page<Int, LocationViewParam> {
        val (items, paging) = result
        // A missing or non-numeric nextPage gives null, which ends paging. For example, "3" gives
        // key 3.
        val nextKey = paging.nextPage?.toIntOrNull()
        val viewParams = items.map { 
            LocationViewParam(it.id, it.name, keyword, divisionId, presenter.callback, it.kdProv) 
        }
        
        // prevKey is null, so the list only pages forward.
        return PagingSource.LoadResult.Page(viewParams, null, nextKey)
    }

}
