/*
 * Converts one page of lead responses plus its pagination info into a paging Page of LeadViewParam
 * rows keyed by integer page numbers.
 */
package com.welvotix.sequispro.android.lead.leadlist

import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.server.contract.GetLeadListResponse
import io.reactivex.rxjava3.functions.Function
import androidx.paging.PagingSource.LoadResult

internal class PagingDataSourceMapper(val viewModel: LeadListViewModelImpl) : Function<Pair<List<GetLeadListResponse>, PaginationInfo>, LoadResult.Page<Int, LeadViewParam>> {

    override fun apply(responseWithPaginationInfo: Pair<List<GetLeadListResponse>, PaginationInfo>): LoadResult.Page<Int, LeadViewParam> {

        val paginationInfo = responseWithPaginationInfo.second
        val viewParamList = responseWithPaginationInfo.first.map { LeadViewParam(it.id, it.name, it.phoneNumber) }

        // No previous key is given, so the list only grows forward; a nextPage of "3" gives next
        // key 3, while a non-numeric value gives null and ends loading.
        return LoadResult.Page(viewParamList, null, paginationInfo.nextPage.toIntOrNull())
    }

}
