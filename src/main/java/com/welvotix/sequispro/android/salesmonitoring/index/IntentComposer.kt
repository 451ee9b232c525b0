/*
 * Routes a stream of view intents through view-model transformers. With type 0 or 1 it flat-maps
 * each item through a reload action. With any other type it splits the stream by intent class,
 * composes each branch with the matching view-model transformer and merges the results.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// type 0 reloads region/branch, type 1 reloads index data, otherwise dispatches each intent to its composer
class IntentComposer(val viewModel: SalesMonitoringIndexViewModelImpl, val type: Int) :
  ObservableTransformer<Any, Any> {
  override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
    return when (type) {
      0 -> upstream.flatMap(ReloadRegionBranchAction(viewModel))
      1 -> upstream.flatMap(ReloadIndexDataAction(viewModel))
      else -> {
        // Each ofType filter passes only items of its intent class, so upstream items of any other
        // type reach none of the three branches and are dropped.
        val initStream = upstream.ofType(SalesMonitoringIndexIntent.Init::class.java)
          .compose(viewModel.initTransform)
        val getRegionBranchFilterStream =
          upstream.ofType(SalesMonitoringIndexIntent.ReloadRegionBranch::class.java)
            .compose(viewModel.reloadRegionBranchComposer)
        val getSummaryStream = upstream.ofType(SalesMonitoringIndexIntent.ReloadIndexData::class.java)
          .compose(viewModel.reloadIndexDataComposer)

        // Merge emits results from all branches as they arrive, with no ordering between branches,
        // and an error from any branch ends the merged stream.
        Observable.merge(
          listOf(
            initStream,
            getRegionBranchFilterStream,
            getSummaryStream
          )
        )
      }
    }
  }
}
