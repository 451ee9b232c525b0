/*
 * Turns errors into values. The transformer replaces an upstream error with one item from
 * ErrorComposerMapper, and the stream then completes.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import f.a_2
import f.b_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import z3.Y0_2

class EsubListErrorComposer : Function<Throwable, Any>, ObservableTransformer<Any, Any>, b_2<a_2> {

    /**
     * The result is ignored.
     */
    override fun b(result: a_2) = Unit

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(ErrorComposerMapper)
    }

    /**
     * Wraps the error in Y0_2.
     */
    override fun apply(t: Throwable) = Y0_2(t)
}
