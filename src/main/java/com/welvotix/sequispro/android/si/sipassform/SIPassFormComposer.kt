package com.welvotix.sequispro.android.si.sipassform

import S8.o_2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * kind picks the pipeline: 1 handles only init, 0 only continue clicks, and any other value routes
 * every intent type.
 */
class SIPassFormComposer(
  val viewModel: SIPassFormViewModelImpl,
  val kind: Int
) : ObservableTransformer<SIPassFormIntent, SIPassFormState> {

  override fun a(upstream: Observable<SIPassFormIntent>): ObservableSource<SIPassFormState> {
    // Any kind other than 0 or 1 takes the else branch, so an unexpected value still gets full
    // routing.
    return when (kind) {
      1 -> {
        return upstream.f(InitMapper(viewModel), Int.MAX_VALUE)
      }
      0 -> {
        return upstream.f(ClickContinueMapper(viewModel), Int.MAX_VALUE)
      }
      else -> {
        // Each intent type is routed through its own composer and the results are merged.
        return Observable.h(
          o_2.W(
            arrayOf(
              upstream.m(SIPassFormIntent.Init::class.java)
                .b(viewModel.onFieldContentChangeComposer),
              upstream.m(SIPassFormIntent.OnFieldContentChange::class.java)
                .b(viewModel.onFieldContentChangeTransformer),
              upstream.m(SIPassFormIntent.ClickContinue::class.java)
                .b(viewModel.clickContinueComposer),
              upstream.m(SIPassFormIntent.ClickBack::class.java)
                .b(viewModel.clickBackTransformer)
            )
          )
        ).f(Functions.a, Int.MAX_VALUE)
      }
    }
  }
}
