/*
 * Rebuilds the pending UpdateInit with the current and maximum taken counts from the response,
 * keeping its stream and active listings unchanged.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.core.server.contract.CurrentTakenResponse

import io.reactivex.rxjava3.functions.Function

internal class ToCurrentTaken(private val init: ListResult.UpdateInit) : Function<CurrentTakenResponse, ListResult.UpdateInit> {
    override fun apply(t: CurrentTakenResponse): ListResult.UpdateInit {
        return ListResult.UpdateInit(init.stream, init.active, t.currentTaken, t.maxTaken)
    }
}
