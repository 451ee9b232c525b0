/*
 * Casts each value from an RxJava stream to Disposable, so a value of any other type fails with
 * ClassCastException first.
 */
package com.welvotix.sequispro.android.eflk.chooseposition

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class ChangePositionDisposableConsumer<T : Any> : Consumer<T> {
    override fun accept(t: T) {
        t as Disposable
        // Always throws a NullPointerException
        throw NullPointerException()
    }
}
