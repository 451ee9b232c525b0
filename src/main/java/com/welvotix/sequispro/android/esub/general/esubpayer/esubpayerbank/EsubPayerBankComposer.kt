/*
 * Chooses one of two pipelines by kind: 0 hands the upstream to f with the bank field-content
 * change function and a limit of Integer.MAX_VALUE, and every other kind hands it to o with the
 * bank error function.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPayerBankComposer(val kind: Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Any kind other than 0 falls into the error branch, so an unexpected kind never fails
        // here.
        return when (kind) {
            // Field content changes
            0 -> upstream
                .f(EsubPayerBankFieldContentChangeFunction(), Integer.MAX_VALUE)

            // Error handling
            else -> upstream
                .o(
                    EsubPayerBankErrorFunction()
                )
        }
    }
}
