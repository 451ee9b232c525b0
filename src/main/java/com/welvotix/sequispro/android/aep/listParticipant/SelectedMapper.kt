/*
 * Maps a single row tap intent to a Selected result with the same id, which the reducer toggles in
 * or out of the selection.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.functions.Function

internal object SelectedMapper
    : Function<ListParticipantIntent.Selected, ListParticipantResult>
{
    override fun apply(t: ListParticipantIntent.Selected): ListParticipantResult
    {
        return ListParticipantResult.Selected(t.selectedId)
    }
}
