/*
 * An RxJava error consumer that passes each received throwable to ca.d_2.a.c.
 */
package com.welvotix.sequispro.android

import io.reactivex.rxjava3.functions.Consumer

class OnCreateErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ca.d_2.a.c(error)
    }
}
