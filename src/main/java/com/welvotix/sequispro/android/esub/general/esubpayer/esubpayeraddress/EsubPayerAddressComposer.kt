/*
 * Works as the RxJava transformer for the payer-address screen. On each apply call, the type fixed
 * at construction decides the route: the upstream goes either to one handler (ClickSave,
 * field-change or Init, each built around the same view model) or to all three of the view model's
 * intent composers.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// type selects the intent pipeline; any other value merges all pipelines
class EsubPayerAddressComposer(
    private val viewModel: EsubPayerAddressViewModelImpl,
    private val type: Int
) : ObservableTransformer<Any, Any> {

  override fun apply(observable: Observable<Any>): ObservableSource<Any> {
    return when (type) {
      0 -> {
        observable.f(ClickSaveComposer(viewModel), Int.MAX_VALUE)
      }
      1 -> {
        observable.f(OnFieldContentChangeComposer(viewModel), Int.MAX_VALUE)
      }
      2 -> {
        observable.f(InitComposer(viewModel), Int.MAX_VALUE)
      }
      else -> {
        // Each intent class is paired with the view model's composer for it. Those composers are
        // read from viewModel on every apply call, and the three results are joined and passed
        // through identity.
        Observable.h(
            listOf(
                observable.m(EsubPayerAddressIntent.Init::class.java)
                    .compose(viewModel.initComposer),
                observable.m(EsubPayerAddressIntent.OnFieldContentChange::class.java)
                    .compose(viewModel.onFieldContentChangeComposer),
                observable.m(EsubPayerAddressIntent.ClickSave::class.java)
                    .compose(viewModel.clickSaveComposer)
            )
        )
            .f(Functions.identity(), Int.MAX_VALUE)
      }
    }
  }

}
