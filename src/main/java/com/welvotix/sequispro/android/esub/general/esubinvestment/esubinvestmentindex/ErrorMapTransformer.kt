/*
 * Transforms an untyped Observable by passing it and ErrorComposerFunction.instance to o,
 * returning that call's result as the new source.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorMapTransformer : ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): ObservableSource<Any> = it
        .o(ErrorComposerFunction.instance)
}
