package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Only mode 0 is special; every other value takes the same path, which drops all non-Reload
 * intents.
 */
class ReloadTransformer(
    private val viewModel: EsubInvestmentIndexViewModelImpl,
    private val mode: Int
) : ObservableTransformer<Any, Any> {

    // Mode 0 maps each reload intent to its states; any other mode routes
    // Reload intents through the reload composer and merges the result.
    override fun apply(observable: Observable<Any>): ObservableSource<Any> = when (mode) {
        // With concurrency at Int.MAX_VALUE every reload runs at once, so results of overlapping
        // reloads can interleave.
        0 -> observable
            .flatMap(ReloadComposerFunction(viewModel), Int.MAX_VALUE)
        else -> Observable
            .fromIterable(
                listOf(
                    observable
                        .ofType(EsubInvestmentIndexIntent.Reload::class.java)
                        .compose(viewModel.reloadComposer)
                )
            )
            .flatMap(Functions.identity(), Int.MAX_VALUE)
    }
}
