/*
 * Wraps two kinds of callback behind one Function1, with the kind chosen by caseIndex when the
 * object is built. Indices 0 through 5 are identical blank-value checks against an
 * EsubMedicalPhysicalCheckViewModelImpl owner: blank text returns a message from a string
 * resource, and any other text returns an empty string. Every other index treats the owner as an
 * EsubMedicalPhysicalCheckFragment and turns a ContinueData event into a ClickSave dispatch on
 * that fragment's view model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

class PhysicalCheckCallback(private val owner: Any, private val caseIndex: Int) :
    Function1<Any?, Any> {

    override fun invoke(t: Any?): Any {
        // The owner's type must match the index: 0 to 5 cast it to
        // EsubMedicalPhysicalCheckViewModelImpl, any other index casts it to
        // EsubMedicalPhysicalCheckFragment, and a mismatch throws at the cast. In the first six
        // cases, input that is null or not a String also throws.
        return when (caseIndex) {
            0 -> {
                t as String
                if (t.isBlank()) (owner as EsubMedicalPhysicalCheckViewModelImpl).context.getString(
                    2132018893
                ) else ""
            }
            1 -> {
                t as String
                if (t.isBlank()) (owner as EsubMedicalPhysicalCheckViewModelImpl).context.getString(
                    2132018893
                ) else ""
            }

            2 -> {
                t as String
                if (t.isBlank()) (owner as EsubMedicalPhysicalCheckViewModelImpl).context.getString(
                    2132018893
                ) else ""
            }

            3 -> {
                t as String
                if (t.isBlank()) (owner as EsubMedicalPhysicalCheckViewModelImpl).context.getString(
                    2132018893
                ) else ""
            }

            4 -> {
                t as String
                if (t.isBlank()) (owner as EsubMedicalPhysicalCheckViewModelImpl).context.getString(
                    2132018893
                ) else ""
            }

            5 -> {
                t as String
                if (t.isBlank()) (owner as EsubMedicalPhysicalCheckViewModelImpl).context.getString(
                    2132018893
                ) else ""
            }
            else -> {
                val continueData: EsubMedicalFormItemViewModel.ContinueData =
                    t as EsubMedicalFormItemViewModel.ContinueData

                (owner as EsubMedicalPhysicalCheckFragment).esub = continueData.esub

                if (continueData.esubMedicalFormType == EsubMedicalFormType.PHYSICAL_CHECK && owner.esub != null) {
                    owner.viewModel.dispatch(
                        EsubMedicalPhysicalCheckIntent.ClickSave(
                            owner.esub!!,
                            owner.pendingFields
                        )
                    )
                }
                Unit
            }


        }
    }
}
