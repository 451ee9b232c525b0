/*
 * Turns a stream of SIPassFormIntent values into a stream of results for SIPassFormViewModelImpl,
 * with kind choosing the route. Kind 1 sends every intent through InitMapper and kind 0 sends
 * every intent through ClickContinueMapper. Any other kind splits the stream by intent subtype and
 * hands each part to the matching composer held by the view model.
 */
package com.welvotix.sequispro.android.si.sipassform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SIPassFormComposer(
  val viewModel: SIPassFormViewModelImpl,
  val kind: Int
) : ObservableTransformer<SIPassFormIntent, Any> {

  override fun apply(upstream: Observable<SIPassFormIntent>): ObservableSource<Any> {
    return when (kind) {
      1 -> {
        // A new mapper is built for each intent and its Observable is cast to Observable<Any>.
        // flatMap interleaves the inner results, so the output order can differ from the intent
        // order.
        return upstream.flatMap { InitMapper(viewModel).apply(it) as Observable<Any> }
      }
      0 -> {
        return upstream.flatMap { ClickContinueMapper(viewModel).apply(it) as Observable<Any> }
      }
      else -> {
        // Each intent type is routed through its own composer and the results are merged.
        return Observable.merge(
          listOf(
              upstream.ofType(SIPassFormIntent.Init::class.java)
                .compose(viewModel.initComposer),
              upstream.ofType(SIPassFormIntent.OnFieldContentChange::class.java)
                .compose(viewModel.onFieldContentChangeComposer),
              upstream.ofType(SIPassFormIntent.ClickContinue::class.java)
                .compose(viewModel.clickContinueComposer),
              upstream.ofType(SIPassFormIntent.ClickBack::class.java)
                .compose(viewModel.clickBackComposer)
          )
        )
      }
    }
  }
}
