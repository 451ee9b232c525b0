/*
 * Maps an UpdateSearch intent to an UpdateSearch result with the same text, which the reducer
 * stores in state without filtering the list.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.functions.Function

internal object UpdateSearchMapper
    : Function<ListParticipantIntent.UpdateSearch, ListParticipantResult>
{
    override fun apply(t: ListParticipantIntent.UpdateSearch): ListParticipantResult
    {
        return ListParticipantResult.UpdateSearch(t.search)
    }
}
