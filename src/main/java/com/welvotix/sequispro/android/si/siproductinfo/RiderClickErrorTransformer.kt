/*
 * Wraps an intent stream in one of two ways chosen by kind. Kind 0 maps each intent through
 * ClickRiderComposerFunction. Any other kind passes intents on unchanged but swaps an upstream
 * error for the value ErrorComposerFunction builds, after which the stream completes.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class RiderClickErrorTransformer(
    private val kind: Int // 0: click rider composer, otherwise: error composer
) : ObservableTransformer<SIProductInfoIntent, Any> {
    override fun apply(upstream: Observable<SIProductInfoIntent>): ObservableSource<Any> {
        return when (kind) {
            0 -> {
                upstream.map(
                    ClickRiderComposerFunction
                )
            }

            else -> {
                upstream.cast(Any::class.java).onErrorReturn(
                    ErrorComposerFunction
                )
            }
        }
    }
}
