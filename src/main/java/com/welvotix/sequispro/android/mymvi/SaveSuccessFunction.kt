/*
 * Maps any combined pair to a one-item list holding SaveSuccess, whatever the pair holds.
 */
package com.welvotix.sequispro.android.mymvi

import io.reactivex.rxjava3.functions.Function

class SaveSuccessFunction : Function<Pair<List<*>, Pair<*, *>>, List<MyMVIState>> {
    override fun apply(it: Pair<List<*>, Pair<*, *>>): List<MyMVIState> {
        return listOf(MyMVIState.SaveSuccess)
    }
}
