package com.welvotix.sequispro.android.eflk.chooseposition

import ca.d_2
import io.reactivex.rxjava3.functions.Consumer

internal class ChangePositionErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        d_2.a.c(t)
        // Always throws a NullPointerException after logging
        throw NullPointerException()
    }
}
