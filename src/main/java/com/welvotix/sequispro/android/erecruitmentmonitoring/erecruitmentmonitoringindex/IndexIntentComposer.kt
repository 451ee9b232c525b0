package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * kind 0 reloads the region branches, kind 1 reloads the index data, any other value
 * splits the intents by type and merges the results of their composers.
 */
class IndexIntentComposer(val viewModel: ErecruitmentMonitoringIndexViewModelImpl, val kind: Int): ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when(kind) {
        // A new function bound to this viewModel is created on every apply call.
        0 -> upstream.flatMap<Any> { ReloadRegionBranchFunction(viewModel).apply(it as ErecruitmentMonitoringIndexIntent) }
        1 -> upstream.flatMap<Any> { ReloadIndexDataFunction(viewModel).apply(it as ErecruitmentMonitoringIndexIntent) }
        else -> Observable.merge(
            listOf(
                // @formatter:off
                upstream.ofType(ErecruitmentMonitoringIndexIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(ErecruitmentMonitoringIndexIntent.ReloadRegionBranch::class.java).compose(viewModel.reloadRegionBranchComposer),
                upstream.ofType(ErecruitmentMonitoringIndexIntent.ReloadIndexData::class.java).compose(viewModel.reloadIndexDataComposer),
                // @formatter:on
            )
        )
    }
}
