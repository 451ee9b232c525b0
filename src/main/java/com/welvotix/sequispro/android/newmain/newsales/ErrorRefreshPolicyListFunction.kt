/*
 * Used with onErrorReturn, it drops the throwable and always yields ErrorRefreshPolicyList, which
 * marks that list ErrorRetry.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.functions.Function

internal object ErrorRefreshPolicyListFunction : Function<Throwable, NewSalesResult> {
    override fun apply(error: Throwable): NewSalesResult {
        return NewSalesResult.ErrorRefreshPolicyList
    }
}
