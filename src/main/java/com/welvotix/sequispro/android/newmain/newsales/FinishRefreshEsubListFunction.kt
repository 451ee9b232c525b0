/*
 * Keeps only the first element of the pair, the list of GetEsubListResponse, and wraps it in
 * FinishRefreshEsubList. The second element, of any type, is discarded.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.functions.Function

internal object FinishRefreshEsubListFunction : Function<Pair<List<com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse>, *>, NewSalesResult> {
    override fun apply(pair: Pair<List<com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse>, *>): NewSalesResult {
        return NewSalesResult.FinishRefreshEsubList(listGetEsubListResponse = pair.first)
    }
}
