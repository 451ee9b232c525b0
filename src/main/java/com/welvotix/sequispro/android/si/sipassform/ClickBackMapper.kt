/*
 * Turns a ClickBack intent into a swipe to the previous page, or into no state at all on the first
 * page (index 0).
 */
package com.welvotix.sequispro.android.si.sipassform

import io.reactivex.rxjava3.functions.Function

internal object ClickBackMapper : Function<Any, Any> {
    override fun apply(value: Any) = (value as SIPassFormIntent.ClickBack).run {
        if (currentIdx > 0) {
            val newIdx = currentIdx - 1
            listOf(SIPassFormState.SwipeToIndex(newIdx))
        } else {
            emptyList()
        }
    }
}
