/*
 * Serves two roles: as a transformer it expands each Init intent into its visibility states
 * through InitIntentMapper, and as a function it wraps a throwable in a paging LoadResult.Error.
 */
package com.welvotix.sequispro.android.lead.leadlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import androidx.paging.PagingSource.LoadResult

internal class LeadListInitComposer : ObservableTransformer<LeadListIntent, LeadListState>, Function<Throwable, LoadResult.Error<Int, Any>> {
    override fun apply(it: Observable<LeadListIntent>) = it.flatMapIterable(InitIntentMapper)
    override fun apply(throwable: Throwable) = LoadResult.Error<Int, Any>(throwable)
}
