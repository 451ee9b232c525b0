package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.functions.Function

/**
 * Passes the SI list through whole; this step does not trim it.
 */
internal object FinishRefreshSIListFunction : Function<List<SIFullData>, NewSalesResult> {
    override fun apply(list: List<SIFullData>): NewSalesResult {
        return NewSalesResult.FinishRefreshSIList(list = list)
    }
}
