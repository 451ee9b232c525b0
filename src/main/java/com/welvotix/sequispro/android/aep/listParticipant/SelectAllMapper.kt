/*
 * Maps a SelectAll intent to the single SelectAll result, which the reducer uses to either select
 * every code or clear the selection.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.functions.Function

internal object SelectAllMapper
    : Function<ListParticipantIntent.SelectAll, ListParticipantResult>
{
    override fun apply(t: ListParticipantIntent.SelectAll): ListParticipantResult
    {
        return ListParticipantResult.SelectAll
    }
}
