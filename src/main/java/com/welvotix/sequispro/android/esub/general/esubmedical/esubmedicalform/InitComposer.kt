/*
 * Sets up the first page for an Init intent. It finds the position of the requested form type in
 * the list, jumps there without animation, and emits matching button and title states.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import io.reactivex.rxjava3.functions.Function

class InitComposer(private val viewModel: EsubMedicalFormViewModelImpl) : Function<EsubMedicalFormIntent, Any> {
    override fun apply(t: EsubMedicalFormIntent): Any {
        t as EsubMedicalFormIntent.Init

        val currentIdx = t.medicalFormTypeList.indexOfFirst { type -> type == t.esubMedicalFormType }
        return listOf(
            EsubMedicalFormState.SwipeToIndex(
                currentIdx,
                animate = false
            ),
            viewModel.createShowButton(currentIdx, t.canSwitchPage),
            viewModel.createShowTitle(t.esub, t.medicalFormTypeList[currentIdx])
        )
    }
}
