/*
 * A function object whose behaviour is chosen by index. Indexes 0, 1 and 2 check a text value, and
 * any other index handles continue data for a fragment. Each branch casts the target: it must be
 * the view model for the checks and the fragment otherwise. A target of the wrong type throws
 * ClassCastException.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

class MultilineChangeListener(
    private val target: Any,
    private val index: Int
) : (Any) -> Any {
    override operator fun invoke(input: Any): Any {
        return when(index) {
            // Blank input, meaning empty or whitespace-only text, yields the
            // please-fill-this-field message. Any other text yields an empty string, which stands
            // for no error.
            0 -> {
                val s: String = input as String
                return when (s.isBlank()) {
                    true -> (target as EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl).resourceUsecase.getString(R.string.esub_sofi_insured_medical_please_fill_this_field)
                    else -> ""
                }
            }
            1 -> {
                val s: String = input as String
                return when (s.isBlank()) {
                    true -> (target as EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl).resourceUsecase.getString(R.string.esub_sofi_insured_medical_please_fill_this_field)
                    else -> ""
                }
            }
            2 -> {
                val s: String = input as String
                return when (s.isBlank()) {
                    true -> (target as EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl).resourceUsecase.getString(R.string.esub_sofi_insured_medical_please_fill_this_field)
                    else -> ""
                }
            }
            else -> {
                val continueData = input as EsubSOFIInsuredMedicalFormItemViewModel.ContinueData

                // The fragment's record is replaced before the checks below, so it changes even
                // when the form type differs or the new value is null.
                val esubSofi = continueData.esubSOFI

                (target as EsubSOFIInsuredMedicalPhysicalCheckFragment).esubSOFI = esubSofi

                if ((continueData.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.PHYSICAL_CHECK)
                    && esubSofi != null
                ) {
                    target.run {
                        val insuredFormType = esubSOFIInsuredFormType
                        if (insuredFormType != null) {
                            // The save goes out as a ClickSave intent carrying the fragment's
                            // current field parameters. Nothing is sent while the insured form
                            // type is null.
                            physicalCheckViewModelLazy.value.handleIntent(
                                EsubSOFIInsuredMedicalPhysicalCheckIntent.ClickSave(
                                    esubSOFI = esubSofi,
                                    esubSOFIInsuredFormType = insuredFormType,
                                    lastListFieldViewParam = fieldViewParams
                                )
                            )
                        }
                    }
                }
                // This branch returns Unit, since it works only through its side effects on the
                // fragment.
                Unit
            }
        }
    }
}
