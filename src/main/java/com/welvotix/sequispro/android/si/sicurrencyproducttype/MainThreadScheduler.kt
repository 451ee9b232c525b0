/*
 * Routes intents to the transformers that handle them and joins the results into one state stream.
 * With the default id, the upstream is split by ofType into five filtered streams, each passed
 * through a composer field of the view model, and merge emits their states in the order they
 * arrive. Continue intents reach continueComposer, which is itself an instance with id 0 and runs
 * ContinueMapper directly.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// id 0 handles Continue intents; any other id splits intents by type and merges the resulting states.
class MainThreadScheduler(private val viewModel: SICurrencyProductTypeViewModelImpl,private val id: Int = 1): ObservableTransformer<
        SICurrencyProductTypeIntent, SICurrencyProductTypeState> {
    override fun apply(upstream: Observable<SICurrencyProductTypeIntent>): ObservableSource<SICurrencyProductTypeState> =
        when(id){
            0-> upstream.flatMapIterable(ContinueMapper(viewModel))
            else ->Observable.merge(
                listOf(
                    upstream.ofType(SICurrencyProductTypeIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    upstream.ofType(SICurrencyProductTypeIntent.SelectCurrency::class.java)
                        .compose(viewModel.selectCurrencyComposer),
                    upstream.ofType(SICurrencyProductTypeIntent.SelectProductType::class.java)
                        .compose(viewModel.selectProductTypeComposer),
                    upstream.ofType(SICurrencyProductTypeIntent.Continue::class.java)
                        .compose(viewModel.continueComposer),
                    upstream.ofType(SICurrencyProductTypeIntent.ClickBack::class.java)
                        .compose(viewModel.clickBackComposer),
                )
            )
        }

}
