/*
 * Pairs leads first and benefits second, the order the finish mapper destructures.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.BiFunction

object NewHomeViewModelImplRefreshActiveLeadZip : BiFunction<List<*>, List<*>, Pair<List<*>, List<*>>> {
    override fun apply(t1: List<*>, t2: List<*>): Pair<List<*>, List<*>> {
        return t1 to t2
    }
}
