/*
 * Builds a one-element list with a GoToNotCompletedDetail state that carries the resolved activity
 * class and the clicked item's apply number.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import io.reactivex.rxjava3.functions.Function

internal class ClickNotCompletedStateMapper(
    private val completed: EsubListIntent.ClickNotCompleted
) : Function<Class<*>, Any> {

    override fun apply(t: Class<*>): Any {
        return listOf(EsubListState.GoToNotCompletedDetail(
            targetClass = t,
            applyNumber = completed.applyNumber
        ))
    }
}
