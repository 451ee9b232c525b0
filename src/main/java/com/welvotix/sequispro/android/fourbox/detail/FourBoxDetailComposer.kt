/*
 * Wires a stream of FourBoxDetailIntent into a stream of FourBoxDetailState for
 * FourBoxDetailViewModelImpl, and kind chooses the wiring. Kinds 0, 1 and 2 hand every intent to
 * one view model mapper: keyword change, sort-by change or reload. Any other kind builds one
 * stream for each of the three intent classes, passes it through the view model's matching
 * composer and joins the three results.
 */
package com.welvotix.sequispro.android.fourbox.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class FourBoxDetailComposer(
    private val viewModel: FourBoxDetailViewModelImpl,
    private val kind: Int
) : ObservableTransformer<FourBoxDetailIntent, FourBoxDetailState> {

    override fun apply(upstream: Observable<FourBoxDetailIntent>): ObservableSource<FourBoxDetailState> {
        return when (kind) {
            0 -> {
                upstream.j { viewModel.onKeywordChangeMapper(it) }

            }
            1 -> {
                upstream.j { viewModel.onSortByChangeMapper(it) }

            }
            2 -> {
                // Unlike kinds 0 and 1, the reload path goes through f with Int.MAX_VALUE as its
                // second argument.
                upstream.f({ viewModel.reloadMapper(it) }, Int.MAX_VALUE)

            }
            else -> {

                // Each entry pairs one intent class with the view model composer of the same name;
                // an intent class not listed here has no composer.
                val observables = arrayOf(
                    upstream.m(FourBoxDetailIntent.Reload::class.java).compose(viewModel.reloadComposer),
                    upstream.m(FourBoxDetailIntent.OnKeywordChange::class.java).compose(viewModel.onKeywordChangeComposer),
                    upstream.m(FourBoxDetailIntent.OnSortByChange::class.java).compose(viewModel.onSortByChangeComposer),
                )
                // The three composed streams are joined into the one state stream that apply
                // returns.
                Observable.h(observables.asList()).f(Functions.a, Int.MAX_VALUE)
            }
        }
    }
}
