/*
 * Joins the two zipped results into one Pair, leads first, for InitialStateFunction.
 */
package com.welvotix.sequispro.android.mymvi

import io.reactivex.rxjava3.functions.BiFunction

object ListStateCombiner : BiFunction<List<*>, Pair<*, *>, Pair<List<*>, Pair<*, *>>> {
    override fun apply(t1: List<*>, t2: Pair<*, *>): Pair<List<*>, Pair<*, *>> {
        return Pair(t1, t2)
    }
}
