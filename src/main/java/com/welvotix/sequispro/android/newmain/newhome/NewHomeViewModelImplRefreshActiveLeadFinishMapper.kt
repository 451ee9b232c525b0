/*
 * Unpacks leads and benefits; the reducer later keeps the first three leads and all of the
 * benefits.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshActiveLeadFinishMapper : Function<Pair<List<*>, List<*>>, NewHomeResult> {
    override fun apply(t: Pair<List<*>, List<*>>): NewHomeResult {
        val (activeLeads, benefit) = t
        return NewHomeResult.FinishRefreshActiveLead(activeLeads, benefit)
    }
}
