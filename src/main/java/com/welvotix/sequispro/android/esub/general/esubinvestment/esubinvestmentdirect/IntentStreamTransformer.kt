/*
 * Routes intents to their handlers by kind: kind 0 flat-maps save intents, kind 1 maps init
 * intents synchronously, and any other kind splits the intent stream by class and merges the three
 * handled streams.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// kind: 0 = click save, 1 = init, otherwise splits the intents by type and merges the results
class IntentStreamTransformer(val viewModel: EsubInvestmentDirectViewModelImpl, private val kind: Int) :
  ObservableTransformer<EsubInvestmentDirectIntent, List<EsubInvestmentDirectState>> {
  override fun apply(observable: Observable<EsubInvestmentDirectIntent>): ObservableSource<List<EsubInvestmentDirectState>> {
    // In the split case each ofType subscribes to the same upstream separately, and flatMap with
    // identity merges the three outputs in arrival order, not grouped by type.
    return when (kind) {
      // Unbounded concurrency lets several saves run at once, so their states can interleave.
      0 -> observable.flatMap(
        EsubInvestmentDirectViewModelImpl.ClickSaveComposer(viewModel),
        Int.MAX_VALUE
      )
      1 -> observable.map(EsubInvestmentDirectViewModelImpl.InitComposer(viewModel))
      else -> Observable.fromIterable(
        listOf(
          observable.ofType<EsubInvestmentDirectIntent.Init>(
            EsubInvestmentDirectIntent.Init::class.java
          ).compose(viewModel.initComposer),
          observable.ofType<EsubInvestmentDirectIntent.OnFieldContentChange>(
            EsubInvestmentDirectIntent.OnFieldContentChange::class.java
          ).compose(viewModel.onFieldContentChangeComposer),
          observable.ofType<EsubInvestmentDirectIntent.ClickSave>(
            EsubInvestmentDirectIntent.ClickSave::class.java
          ).compose(viewModel.clickSaveComposer),
        )
      )
        .flatMap(
          Functions.identity(),
          Int.MAX_VALUE
        )
    }
  }
}
