package com.welvotix.sequispro.android.chooselocation

import com.welvotix.sequispro.android.core.entity.Location
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import io.reactivex.rxjava3.functions.Function
import z3.Z0_2

class SearchResultMapper(val keyword: String, val divisionId: Long?, val presenter: ChooseLocationPresenterImpl) : Function<Pair<List<Location>, PaginationInfo>, Z0_2<LocationViewParam>> {
    override fun apply(result: Pair<List<Location>, PaginationInfo>): Z0_2<LocationViewParam> {
        val (items, paging) = result
        // A null or non-numeric nextPage gives a null key, for example "3" gives 3 and "x" gives
        // null.
        val nextKey = paging.nextPage?.toIntOrNull()
        val viewParams = items.map { 
            // Every row shares the presenter's single callback and carries the search keyword and
            // divisionId.
            LocationViewParam(it.id, it.name, keyword, divisionId, presenter.callback, it.kdProv) 
        }
        
        return Z0_2(viewParams, nextKey)
    }

}
