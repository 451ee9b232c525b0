/*
 * Turns a note update intent into its matching result, passing the note through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object NoteFunction: Function<DetailEditIntent.UpdateNote, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateNote): DetailEditResult {
        return DetailEditResult.UpdateNote(t.note)
    }

}
