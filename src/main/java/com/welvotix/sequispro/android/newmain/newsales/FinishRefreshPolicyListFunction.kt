/*
 * Wraps the policy list in FinishRefreshPolicyList for the reducer. FirstThreeInvoicesFunction has
 * already cut this list to at most three entries earlier in the refresh chain.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.server.PolisResponse
import io.reactivex.rxjava3.functions.Function

internal object FinishRefreshPolicyListFunction : Function<List<PolisResponse>, NewSalesResult> {
    override fun apply(list: List<PolisResponse>): NewSalesResult {
        return NewSalesResult.FinishRefreshPolicyList(listPolisResponse = list)
    }
}
