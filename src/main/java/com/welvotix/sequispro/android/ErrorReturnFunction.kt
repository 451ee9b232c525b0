package com.welvotix.sequispro.android

import androidx.paging.PagingSource
import io.reactivex.rxjava3.functions.Function

/**
 * The error handler of the paged searches and lists (one class for several load functions, told apart by [id]):
 * a failed load becomes the page's error result, a value the list's load state shows, so the paging source's
 * subscriber never gets onError.
 */
class ErrorReturnFunction<K : Any, V : Any>(val id: Int) : Function<Throwable, PagingSource.LoadResult<K, V>> {
    override fun apply(error: Throwable): PagingSource.LoadResult<K, V> = PagingSource.LoadResult.Error(error)
}
