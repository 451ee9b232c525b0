/*
 * Packs two callbacks into one Function1 chosen by kind. Kind 0 takes a ContinueData for a
 * diagnose-disease fragment, stores its esubSOFI on the fragment and, for the DIAGNOSE_DISEASE
 * form type, submits a ClickSave intent to the fragment's view model. Any other kind checks a
 * String field value for a view model and returns a String result.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

class DiagnoseDiseaseFunction(
    private val owner: Any,
    private val kind: Int,
): Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // Every kind other than 0 falls to the check branch. Both branches cast owner and p1
        // unchecked, so a wrong pairing of owner, kind and argument throws ClassCastException.
        return when(kind) {
            0 -> {
                owner as EsubSOFIInsuredMedicalDiagnoseDiseaseFragment
                p1 as EsubSOFIInsuredMedicalFormItemViewModel.ContinueData
                // The record is stored even when the form type does not match, so the fragment
                // keeps the record from every ContinueData.
                owner.esubSOFI = p1.esubSOFI
                // A save needs all three conditions: the matching form type, a non-null record and
                // a form type already set on the fragment. These checks are what make the `!!`
                // calls below hold.
                if (p1.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.DIAGNOSE_DISEASE && p1.esubSOFI != null && owner.esubSOFIInsuredFormType != null) {
                    owner.diagnoseViewModelLazy.value.submit(
                        EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.ClickSave(
                            p1.esubSOFI!!,
                            owner.esubSOFIInsuredFormType!!,
                            owner.fieldViewParams
                        )
                    )
                }
                Unit
            }
            else -> {
                p1 as String
                owner as EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl
                // A value with at least one non-whitespace character takes this branch. An empty
                // or whitespace-only value gets the message from resourceUsecase.
                if (p1.isBlank().not()) {
                    "" // valid
                } else {
                    owner.resourceUsecase.getString(2132018893)
                }
            }
        }
    }
}
