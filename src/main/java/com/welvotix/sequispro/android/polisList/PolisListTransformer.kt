/*
 * Routes list intents by type to the view model's matching transformers and merges their results
 * into one stream.
 */
package com.welvotix.sequispro.android.polisList

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import java.util.concurrent.TimeUnit

class PolisListTransformer(
  private val viewModel: PolisListViewModelImpl
) : ObservableTransformer<PolisListIntent, PolisListResult> {

  override fun apply(obs: Observable<PolisListIntent>): ObservableSource<PolisListResult> {
    // publish shares one upstream subscription across the three branches; NextPage keeps only the
    // first intent per 300 ms, Search only the last after 500 ms of quiet.
    return obs.publish {
      Observable.merge(
        it.ofType(PolisListIntent.Init::class.java)
          .compose(viewModel.getListTransformer),
        it.ofType(PolisListIntent.NextPage::class.java)
          .throttleFirst(300, TimeUnit.MILLISECONDS, viewModel.scheduler)
          .compose(viewModel.nextPageTransformer),
        it.ofType(PolisListIntent.Search::class.java)
          .debounce(500L, TimeUnit.MILLISECONDS, viewModel.scheduler)
          .compose(viewModel.searchTransformer)
      )
    }
  }
}
