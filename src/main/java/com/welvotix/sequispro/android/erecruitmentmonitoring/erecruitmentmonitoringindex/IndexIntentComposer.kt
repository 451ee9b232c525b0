package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * kind 0 reloads the region branches, kind 1 reloads the index data, any other value
 * splits the intents by type and merges the results of their composers.
 */
class IndexIntentComposer(val viewModel: ErecruitmentMonitoringIndexViewModelImpl, val kind: Int): ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when(kind) {
        // A new function bound to this viewModel is created on every apply call.
        0 -> upstream.f(ReloadRegionBranchFunction(viewModel), Int.MAX_VALUE)
        1 -> upstream.f(ReloadIndexDataFunction(viewModel), Int.MAX_VALUE)
        else -> Observable.h(
            listOf(
                // @formatter:off
                upstream.m(ErecruitmentMonitoringIndexIntent.Init::class.java).b(viewModel.f),
                upstream.m(ErecruitmentMonitoringIndexIntent.ReloadRegionBranch::class.java).b(viewModel.g),
                upstream.m(ErecruitmentMonitoringIndexIntent.ReloadIndexData::class.java).b(viewModel.h),
                // @formatter:on
            )
        ).f(Functions.a, Int.MAX_VALUE)
    }
}
