/*
 * Routes detail intents: type 0 expands each intent into an inner stream through
 * ReloadIntentFunction, while other types split the stream by intent class, pass each class
 * through the view model's matching composer and merge the outputs.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// composerType: 0 = reload, anything else = dispatch of all intents
class FourBoxPlusDetailMergeComposer(
        val viewModel: FourBoxPlusDetailViewModelImpl,
        val composerType: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
            when (composerType) {
                // flatMap subscribes to every inner stream at once, so results of overlapping
                // reloads can interleave.
                0 -> upstream.flatMap { ReloadIntentFunction(viewModel).apply(it as FourBoxPlusDetailIntent) }
                else -> {
                    // Each ofType branch subscribes to upstream separately, and intents of any
                    // other class are dropped.
                    Observable.fromIterable(listOf(*arrayOf(
                            upstream.ofType(FourBoxPlusDetailIntent.Init::class.java).compose(viewModel.initComposer),
                            upstream.ofType(FourBoxPlusDetailIntent.Reload::class.java).compose(viewModel.reloadComposer),
                            upstream.ofType(FourBoxPlusDetailIntent.OnFilterChange::class.java).compose(viewModel.onFilterChangeComposer),
                    )))
                            .flatMap(Functions.identity())
                }
            }
}
