/*
 * Turns a complete list of History records into a single paging page of EFLKHistoryViewParam rows.
 * Each record's displayName and statusTypeName are copied as they are. Its formStatusDate is
 * formatted twice through DateUtil: once as a day, month and year date and once as an
 * hours:minutes time.
 */
package com.welvotix.sequispro.android.eflk.history

import com.welvotix.sequispro.android.core.entity.History
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.functions.Function
import androidx.paging.PagingSource

class EFLKHistoryMapper(private val presenter: EFLKHistoryPresenterImpl) :
    Function<List<History>, PagingSource.LoadResult<Int, Any>> {

    /**
     * The input order is kept, and an empty list gives an empty page.
     */
    override fun apply(response: List<History>): PagingSource.LoadResult<Int, Any> {
        val eflkHistories = mutableListOf<EFLKHistoryViewParam>()
        response.forEach { eflkHistory ->
            val viewParam = EFLKHistoryViewParam(
                name = eflkHistory.displayName,
                status = eflkHistory.statusTypeName,
                date = DateUtil.formatDateTime(
                    2,
                    eflkHistory.formStatusDate,
                    "dd MMM yyyy"
                ),
                time = DateUtil.formatDateTime(
                    2,
                    eflkHistory.formStatusDate,
                    "HH:mm"
                )
            )
            eflkHistories.add(viewParam)
        }
        // The history comes whole: there is no next page.
        return PagingSource.LoadResult.Page(eflkHistories, null, null)
    }
}
