/*
 * Passes every received error, cast to Throwable, to ca.d_2.a.c; input that is not a Throwable
 * fails the cast.
 */
package com.welvotix.sequispro.android

import io.reactivex.rxjava3.functions.Consumer

class FourBoxPlusIndexErrorConsumer : Consumer<Any> {

    override fun accept(it: Any) {
        ca.d_2.a.c(it as Throwable)
    }
}
