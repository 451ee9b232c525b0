/*
 * Turns stream errors into values: the transformer replaces an upstream error with whatever
 * ErrorComposerFunction returns, and the function form wraps a Throwable as a paging
 * LoadResult.Error.
 */
package com.welvotix.sequispro.android.si.silist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import androidx.paging.PagingSource.LoadResult

class SIListErrorMapper : ObservableTransformer<Any, Any>, Function<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // onErrorReturn emits that one value and then completes, so no later upstream items
        // arrive.
        return upstream.onErrorReturn(ErrorComposerFunction)
    }

    // wraps a page load's error into a paging error result
    override fun apply(t: Any): Any = LoadResult.Error<Int, Any>(t as Throwable)
}
