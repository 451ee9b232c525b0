package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.functions.Function

/**
 * Wraps the trimmed invoice list as the policy list result.
 */
internal object FinishRefreshPolicyListFunction : Function<List<Invoice>, NewSalesResult> {
    override fun apply(list: List<Invoice>): NewSalesResult {
        return NewSalesResult.FinishRefreshPolicyList(list = list)
    }
}
