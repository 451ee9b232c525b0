/*
 * Moves the pager one form back on a ClickBack intent, with animation, and emits button and title
 * states for that form; on the first form it emits an empty list, so nothing changes on screen.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import io.reactivex.rxjava3.functions.Function

class ClickBackComposer(private val viewModel: EsubMedicalFormViewModelImpl) : Function<EsubMedicalFormIntent, Any> {
    override fun apply(t: EsubMedicalFormIntent): Any {
        t as EsubMedicalFormIntent.ClickBack

        return if (t.currentIdx > 0) {
            val currentIdx = t.currentIdx - 1
            listOf(
                EsubMedicalFormState.SwipeToIndex(
                    currentIdx,
                    animate = true
                ),
                viewModel.createShowButton(currentIdx, t.canSwitchPage),
                viewModel.createShowTitle(t.esub, t.medicalFormTypeList[currentIdx])
            )
        } else {
            listOf<EsubMedicalFormState>()
        }
    }
}
