package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** kind 0 applies the init composer, any other value the error composer. */
class InitErrorComposer(val kind: Int): ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when(kind) {
        // Both composer functions are referenced as objects, so every instance of this transformer
        // shares them.
        0 -> upstream.j(InitComposerFunction)
        else -> upstream.o(ErrorComposerFunction)
    }

}
