/*
 * Wraps the SI list unchanged in FinishRefreshSIList. The reducer stores it as that list's
 * ShowData state, but only while the screen shows DisplayAll.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse
import io.reactivex.rxjava3.functions.Function

internal object FinishRefreshSIListFunction : Function<List<GetSILatestResponse>, NewSalesResult> {
    override fun apply(list: List<GetSILatestResponse>): NewSalesResult {
        return NewSalesResult.FinishRefreshSIList(listGetSILatestResponse = list)
    }
}
