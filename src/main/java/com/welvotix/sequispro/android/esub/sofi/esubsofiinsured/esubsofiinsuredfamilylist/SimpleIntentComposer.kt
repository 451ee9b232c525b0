/*
 * Applies one of three fixed singleton composers to an untyped intent stream, picked by an integer
 * kind.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SimpleIntentComposer(
    private val kind: Int,
) : ObservableTransformer<Any, Any> {

    /**
     * Kind 0 picks ClickAddComposer and 1 picks ClickEditComposer. Any other value, including
     * negatives, goes to ErrorComposer through o instead of j.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when(kind) {
        0 -> upstream.j(ClickAddComposer.instance)
        1 -> upstream.j(ClickEditComposer.instance)
        else -> upstream.o(ErrorComposer.instance)
    }
}
