/*
 * Acts as a single callback whose job is fixed when it is built. With switching_field 0, it takes
 * a continue event from the shared form item view model and stores that event's SOFI on the
 * cancer/brain disease fragment. When the event is for the CANCER_BRAIN_DISEASE form, it also
 * dispatches a ClickSave intent carrying the fragment's submitted field params. With any other
 * value, it maps a String to either a resource string or an empty string, using the view model's
 * resource use case.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

// switching_field selects which callback this instance performs on target
class CancerBrainDiseaseCallback(private val target: Any, private val switching_field: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (switching_field) {
            0 -> {
                // The casts assume the pairing is right: value must be ContinueData and target the
                // fragment, or a ClassCastException is thrown.
                val it = value as EsubSOFIInsuredMedicalFormItemViewModel.ContinueData
                val esubSOFI = it.esubSOFI
                val esubSOFIInsuredMedicalCancerBrainDiseaseFragment = target as EsubSOFIInsuredMedicalCancerBrainDiseaseFragment
                // The SOFI is copied before the form-type check, so continue events for other
                // forms also overwrite it, possibly with null.
                esubSOFIInsuredMedicalCancerBrainDiseaseFragment.esubSOFI = esubSOFI
                if (it.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.CANCER_BRAIN_DISEASE && esubSOFI != null) {
                    val it2 = esubSOFIInsuredMedicalCancerBrainDiseaseFragment.esubSOFIInsuredFormType
                    // Save is skipped when the fragment has no form type yet, for example if its
                    // arguments lacked one.
                    if (it2 != null) {
                        esubSOFIInsuredMedicalCancerBrainDiseaseFragment.viewModelLazy.value
                            .dispatch(EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.ClickSave(esubSOFI, it2, esubSOFIInsuredMedicalCancerBrainDiseaseFragment.submittedFieldViewParams))
                    }
                }
                // invoke must return Any?, so this branch returns Unit to signal it produced no
                // value.
                return Unit
            }
            else -> {
                val string = value as String
                // isBlank is true for "" and whitespace, so "  " yields the resource string while
                // "abc" yields "".
                return if (string.isBlank()) (target as EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl).resourceUsecase.getString(2132018893) else ""
            }
        }
    }
}
