/*
 * Used with onErrorReturn, it drops the throwable and always yields ErrorRefreshSIList, which
 * marks that list ErrorRetry.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.functions.Function

internal object ErrorRefreshSIListFunction : Function<Throwable, NewSalesResult> {
    override fun apply(error: Throwable): NewSalesResult {
        return NewSalesResult.ErrorRefreshSIList
    }
}
