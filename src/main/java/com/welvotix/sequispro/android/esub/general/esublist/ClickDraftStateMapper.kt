/*
 * Puts the resolved activity class and the draft's apply number into a one-item list that holds a
 * GoToIndex state.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import io.reactivex.rxjava3.functions.Function

internal class ClickDraftStateMapper(
    private val draft: EsubListIntent.ClickDraft
) : Function<Class<*>, Any> {

    override fun apply(t: Class<*>): Any {
        return listOf(EsubListState.GoToIndex(
            targetClass = t,
            applyNumber = draft.applyNumber
        ))
    }
}
