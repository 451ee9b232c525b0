/*
 * Used with onErrorReturn, it ignores the throwable and always yields ErrorRefreshEsubList, which
 * marks that list ErrorRetry.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.functions.Function

internal object ErrorRefreshEsubListFunction : Function<Throwable, NewSalesResult> {
    override fun apply(error: Throwable): NewSalesResult {
        return NewSalesResult.ErrorRefreshEsubList
    }
}
