package com.welvotix.sequispro.android.lead.leadlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import z3.Y0_2

internal class LeadListInitComposer : ObservableTransformer<LeadListIntent, LeadListState>, Function<Throwable, Y0_2> {
    /**
     * Each Init intent expands into the create and import visibility states.
     */
    override fun apply(it: Observable<LeadListIntent>) = it.flatMapIterable(InitIntentMapper)
    override fun apply(throwable: Throwable) = Y0_2(throwable)
}
