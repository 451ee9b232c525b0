/*
 * Maps a back-click intent to a one-item list holding GoBack with an unchanged-list code.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import io.reactivex.rxjava3.functions.Function

internal class ClickBackComposer(val viewModel: SIUnscheduledTopUpViewModelImpl)
    : Function<Any, Any> {
    override fun apply(intent: Any): Any {
        intent as SIUnscheduledTopUpIntent.OnClickBack
        return listOf(SIUnscheduledTopUpState.GoBack(intent.originalList.run {
            // Same size and mutual containsAll gives 0 regardless of order, so [A,B] against [B,A]
            // yields 0; any other pair yields -1.
            if (size == intent.currentList.size && containsAll(intent.currentList) && intent.currentList.containsAll(
                    this
                )
            ) 0
            else -1
        }
        ))
    }
}
