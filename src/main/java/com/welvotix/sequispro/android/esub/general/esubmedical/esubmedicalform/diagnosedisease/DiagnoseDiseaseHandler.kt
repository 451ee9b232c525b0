/*
 * Function that acts by kind: kinds 0 and 1 map a text to a string-resource text or to an empty
 * string, and any other kind handles a ContinueData event for a diagnose-disease fragment. An
 * owner or input of another type makes the casts throw.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

class DiagnoseDiseaseHandler(val owner: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Whitespace-only text counts as blank: for example "  " gives the resource text and
            // "a" gives an empty string.
            0 -> return if ((input as String).isBlank()) (owner as EsubMedicalDiagnoseDiseaseViewModelImpl).resourceProvider.getString(2132018893) else ""
            1 -> return if ((input as String).isBlank()) (owner as EsubMedicalDiagnoseDiseaseViewModelImpl).resourceProvider.getString(2132018893) else ""
            else -> {
                val state = input as EsubMedicalFormItemViewModel.ContinueData
                val localEsub = state.esub
                val fragment = owner as EsubMedicalDiagnoseDiseaseFragment
                // The esub is stored for every event, even one for another form type or one with a
                // null esub. ClickSave follows only for DIAGNOSE_DISEASE with a non-null esub.
                fragment.esub = localEsub

                if (state.esubMedicalFormType == EsubMedicalFormType.DIAGNOSE_DISEASE && localEsub != null) {
                    fragment.apply {
                        viewModel.dispatchIntent(EsubMedicalDiagnoseDiseaseIntent.ClickSave(localEsub, fieldViewParams))
                    }
                }
                return Unit
            }
        }
    }
}
