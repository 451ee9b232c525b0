/*
 * Handles navigation events from the shared item view model. It casts each event to ContinueData
 * and stores its Esub on the fragment. It dispatches ClickSave only when the event targets the
 * women-only step and carries an Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

// Saves the women-only answers when the parent form continues on this step.
class EsubMedicalWomenOnlyFunction(private val owner: EsubMedicalWomenOnlyFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any other payload type throws ClassCastException here.
        val data = value as EsubMedicalFormItemViewModel.ContinueData
        val esub = data.esub
        // Stored even for other form types, so later field changes use the newest Esub.
        owner.esub = esub

        val formType = data.esubMedicalFormType
        if (formType == EsubMedicalFormType.WOMEN_ONLY && esub != null) {
            owner.viewModel.dispatch(
                EsubMedicalWomenOnlyIntent.ClickSave(
                    esub = esub,
                    lastListFieldViewParam = owner.lastFieldViewParams
                )
            )
        }
    }
}
