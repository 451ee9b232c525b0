/*
 * Maps an UpdateListType intent to an UpdateListType result with the same list type, which the
 * reducer stores without touching the list or the selection.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.functions.Function

internal object UpdateListTypeMapper
    : Function<ListParticipantIntent.UpdateListType, ListParticipantResult>
{
    override fun apply(t: ListParticipantIntent.UpdateListType): ListParticipantResult
    {
        return ListParticipantResult.UpdateListType(t.listType)
    }
}
