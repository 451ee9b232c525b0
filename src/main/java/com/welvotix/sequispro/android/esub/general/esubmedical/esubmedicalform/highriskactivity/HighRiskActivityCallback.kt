/*
 * Implements a one-argument callback whose kind picks one of two behaviours. Kinds 0 and 1 check a
 * text input for blankness. Every other kind takes the form's continue data, stores its esub on
 * the fragment and may dispatch a save intent. The owner must be the view model or the fragment,
 * whichever the branch expects.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

/**
 * Kinds 0 and 1 return an error text for a blank value (empty text otherwise);
 * any other kind handles the continue event of the high risk activity form.
 */
class HighRiskActivityCallback(
    val owner: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val id = value as String

                // isBlank also treats whitespace-only text as blank. A null value throws at the
                // String cast before this check runs.
                if (id.isBlank()) {
                    val viewModel = owner as EsubMedicalHighRiskActivityViewModelImpl
                    viewModel.resourceUsecase.getString(2132018893)
                } else {
                    ""
                }
            }

            1 -> {
                val id = value as String

                if (id.isBlank()) {
                    val viewModel = owner as EsubMedicalHighRiskActivityViewModelImpl
                    viewModel.resourceUsecase.getString(2132018893)
                } else {
                    ""
                }

            }

            else -> {
                val data = value as EsubMedicalFormItemViewModel.ContinueData
                val esub = data.esub
                val fragment = owner as EsubMedicalHighRiskActivityFragment
                // The esub is stored even when it is null or the form type differs, so the
                // fragment always holds the latest continue data.
                fragment.esub = esub

                // Save is dispatched only for the high risk activity form with a non-null esub.
                // Otherwise the branch just returns Unit.
                if (data.esubMedicalFormType == EsubMedicalFormType.HIGH_RISK_ACTIVITY && esub != null) {
                    val viewModel = fragment.highRiskViewModelLazy.value
                    viewModel.dispatchIntent(
                        EsubMedicalHighRiskActivityIntent.ClickSave(
                            esub = esub,
                            lastListFieldViewParam = fragment.fieldViewParams
                        )
                    )
                }

                Unit
            }
        }
    }
}
