/*
 * Joins two results into one Pair, list first, in the same shape that SaveSuccessFunction accepts.
 */
package com.welvotix.sequispro.android.mymvi

import io.reactivex.rxjava3.functions.BiFunction

class SaveStateCombiner : BiFunction<List<*>, Pair<*, *>, Pair<List<*>, Pair<*, *>>> {
    override fun apply(t1: List<*>, t2: Pair<*, *>): Pair<List<*>, Pair<*, *>> {
        return Pair(t1, t2)
    }
}
