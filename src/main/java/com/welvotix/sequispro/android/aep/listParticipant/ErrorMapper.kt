/*
 * Turns any error from the participant load into an UpdateError result, using the error value that
 * HttpUtil.toErrorReturn extracts from the throwable.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import com.welvotix.sequispro.android.core.util.HttpUtil

import io.reactivex.rxjava3.functions.Function

internal object ErrorMapper
    : Function<Throwable, ListParticipantResult>
{
    override fun apply(t: Throwable): ListParticipantResult
    {
        return HttpUtil.toErrorReturn(t).run {
            ListParticipantResult.UpdateError(this.error)
        }
    }
}
