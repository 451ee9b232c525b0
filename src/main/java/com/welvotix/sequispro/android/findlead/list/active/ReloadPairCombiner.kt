/*
 * Pairs the two zipped results as lists in their given order, throwing ClassCastException for
 * non-list input.
 */
package com.welvotix.sequispro.android.findlead.list.active

import io.reactivex.rxjava3.functions.BiFunction

object ReloadPairCombiner : BiFunction<Any, Any, Pair<List<*>, List<*>>> {
    override fun apply(
        t1: Any,
        t2: Any
    ): Pair<List<*>, List<*>> = Pair(t1 as List<*>, t2 as List<*>)
}
