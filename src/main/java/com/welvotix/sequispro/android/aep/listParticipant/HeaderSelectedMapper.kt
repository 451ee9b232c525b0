/*
 * Maps a header tap intent one to one to a HeaderSelected result with the same header id, which
 * the reducer uses to toggle that leader's whole group.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.functions.Function

internal object HeaderSelectedMapper
    : Function<ListParticipantIntent.HeaderSelected, ListParticipantResult>
{
    override fun apply(t: ListParticipantIntent.HeaderSelected): ListParticipantResult
    {
        return ListParticipantResult.HeaderSelected(t.headerId)
    }
}
