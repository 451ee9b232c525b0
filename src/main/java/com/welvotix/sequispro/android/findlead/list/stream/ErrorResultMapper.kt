/*
 * Converts a load failure into a PagingSource error result, so the stream's onErrorReturn emits it
 * instead of failing.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import androidx.paging.PagingSource

import com.welvotix.sequispro.android.core.entity.PagingDataModel

internal class ErrorResultMapper(): io.reactivex.rxjava3.functions.Function<Throwable, PagingSource.LoadResult<Int, Any>>{

    override fun apply(t: Throwable): PagingSource.LoadResult<Int, Any> =
        PagingSource.LoadResult.Error(t)
}
