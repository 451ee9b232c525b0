/*
 * Does one of two jobs, chosen by type: with 0 it handles a continue event for the high-risk
 * activity fragment, and with any other value it validates text for the high-risk view model. Both
 * branches cast it and p1 to fixed types, so a mismatched pair throws ClassCastException.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

class HighRiskActivityCallback(
    val it: Any,
    val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val esubSOFI = (p1 as EsubSOFIInsuredMedicalFormItemViewModel.ContinueData).esubSOFI

                (it as EsubSOFIInsuredMedicalHighRiskActivityFragment).esubSOFI = esubSOFI

                // A save is sent only when the event targets HIGH_RISH_ACTIVITY, carries an
                // EsubSOFI and the fragment has a form type. The fragment's esubSOFI has already
                // been replaced before this check, whichever way it goes.
                if (p1.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.HIGH_RISH_ACTIVITY && esubSOFI != null) {
                    val formType = it.esubSOFIInsuredFormType
                    if (formType != null) {
                        it.viewModel.submit(
                            EsubSOFIInsuredMedicalHighRiskActivityIntent.ClickSave(
                                esubSOFI,
                                formType,
                                it.fieldParams
                            )
                        )
                    }
                }

                return Unit
            }
            else -> {
                val text = p1 as String
                // Error text for blank input, otherwise an empty string
                return if (text.isBlank())
                    (it as EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl).resourceUsecase.getString(2132018893)
                else
                    ""
            }
        }
    }
}
