/*
 * Lists each output the medical form pipeline can emit: loading, a title, a pager move with or
 * without smooth scrolling, a save request, button flags, an error and a finish with the resulting
 * EsubSOFI.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform

import com.welvotix.sequispro.android.core.entity.EsubSOFI

sealed class EsubSOFIInsuredMedicalFormState {
    /**
     * Loading carries no data, so one shared instance serves every emission.
     */
    object Loading : EsubSOFIInsuredMedicalFormState()

    data class ShowTitle(
        val title: String
    ) : EsubSOFIInsuredMedicalFormState()

    data class SwipeToIndex(
        val index: Int,
        val smoothScroll: Boolean
    ) : EsubSOFIInsuredMedicalFormState()

    data class SaveEsub(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredMedicalFormState()

    data class ShowButton(
        val back: Boolean,
        val saveContinue: Boolean,
        val save: Boolean
    ) : EsubSOFIInsuredMedicalFormState()

    data class Error(
        val message: String
    ) : EsubSOFIInsuredMedicalFormState()

    data class FinishWithResult(
        val esubSOFI: EsubSOFI,
    ) : EsubSOFIInsuredMedicalFormState()
}
