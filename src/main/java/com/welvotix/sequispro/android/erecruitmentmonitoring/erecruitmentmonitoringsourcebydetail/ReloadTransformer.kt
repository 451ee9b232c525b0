/*
 * Serves two roles. As a stream transformer, it maps each intent to a result through
 * ReloadResultMapper for the view model. As an error function, it wraps a paging failure in
 * LoadResult.Error, so the paging source reports the failure instead of failing.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import androidx.paging.PagingSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

internal class ReloadTransformer : ObservableTransformer<ErecruitmentMonitoringSourceByDetailIntent, ErecruitmentMonitoringSourceByDetailResult>,
    Function<Throwable, PagingSource.LoadResult<Int, Any>> {
    override fun apply(upstream: Observable<ErecruitmentMonitoringSourceByDetailIntent>): ObservableSource<ErecruitmentMonitoringSourceByDetailResult> {
        return upstream.map(ReloadResultMapper)
    }

    override fun apply(e: Throwable): PagingSource.LoadResult<Int, Any> {
        return PagingSource.LoadResult.Error(e)
    }
}
