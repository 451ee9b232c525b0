/*
 * Applies one of three payment steps to a stream, picked by selector: 0 shares the upstream
 * through ToResultSelector using publish, 1 flat-maps each item with PaymentProcessorMapper, and
 * any other value flat-maps with InitProcessorMapper.
 */
package com.welvotix.sequispro.android.payment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class PaymentStepTransformer<T>(
    private val viewModel: PaymentViewModel,
    private val selector: Int // 0: result selector, 1: payment processor, otherwise init processor
) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> = when (selector) {
        0 -> upstream.publish(
            ToResultSelector(viewModel)
        )

        1 -> upstream.flatMap(
            PaymentProcessorMapper(viewModel)
        )

        else -> upstream.flatMap(
            InitProcessorMapper(viewModel)
        )
    }

}
