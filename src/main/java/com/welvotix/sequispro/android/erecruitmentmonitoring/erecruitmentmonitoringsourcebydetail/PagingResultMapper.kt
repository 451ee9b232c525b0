/*
 * Builds a Page with no previous key. nextPage is parsed as an Int, so "3" gives key 3, while null
 * or non-numeric text ends paging.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import androidx.paging.PagingSource
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import io.reactivex.rxjava3.functions.Function

internal object PagingResultMapper : Function<Pair<List<Any>, MetaResponse.Pagination>, PagingSource.LoadResult<Int, Any>> {
    override fun apply(t: Pair<List<Any>, MetaResponse.Pagination>): PagingSource.LoadResult<Int, Any> {
        return PagingSource.LoadResult.Page(t.first, null, t.second.nextPage?.toIntOrNull())
    }
}
