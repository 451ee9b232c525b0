/*
 * Routes intents by mode. Mode 0 flat-maps each intent into the click-continue network chain, and
 * mode 1 maps each intent straight to the starting form. Any other mode splits the stream by
 * intent type and merges the view model's mode-1 and mode-0 transformers.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class IntentTransformer(
    private val viewModel: SIUnscheduledTopUpCreateViewModelImpl,
    private val mode: Int,
) : ObservableTransformer<SIUnscheduledTopUpCreateIntent, List<SIUnscheduledTopUpCreateState>> {
    override fun apply(upstream: Observable<SIUnscheduledTopUpCreateIntent>): ObservableSource<List<SIUnscheduledTopUpCreateState>> {
        // 0: click continue, 1: init, otherwise both intent types merged
        when (mode) {
            0 -> {
                // flatMap lets chains from separate clicks run at once, so their states can
                // interleave.
                return upstream.flatMap(ClickContinueComposer(viewModel))
            }
            1 -> {
                // Init produces its state synchronously, with no Loading state before it.
                return upstream.map(InitComposer(viewModel))
            }
            else -> {
                return Observable.merge(
                    listOf(
                        upstream
                            .ofType(SIUnscheduledTopUpCreateIntent.Init::class.java)
                            .compose(viewModel.initTransformer),
                        upstream
                            .ofType(SIUnscheduledTopUpCreateIntent.ClickContinue::class.java)
                            .compose(viewModel.clickContinueTransformer),
                    ),
                )
            }
        }
    }
}
