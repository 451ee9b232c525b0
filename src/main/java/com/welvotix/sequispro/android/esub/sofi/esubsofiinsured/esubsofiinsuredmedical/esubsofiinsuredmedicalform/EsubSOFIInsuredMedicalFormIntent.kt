/*
 * Defines the three intents fed into ComposerFunction, each carrying an EsubSOFI, the list of
 * medical form types and the canSwitchPage flag.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType

sealed class EsubSOFIInsuredMedicalFormIntent {
    /**
     * Init names one EsubSOFIInsuredMedicalFormType alongside the list, while the two later
     * intents carry an Int currentIdx instead.
     */
    data class Init(
        val esubSOFI: EsubSOFI,
        val medicalFormTypeList: List<EsubSOFIInsuredMedicalFormType>,
        val esubSOFIInsuredMedicalFormType: EsubSOFIInsuredMedicalFormType,
        val canSwitchPage: Boolean
    ) : EsubSOFIInsuredMedicalFormIntent()

    /**
     * Holds the EsubSOFI both before and after verification as separate fields, plus the insured
     * form type, which no other intent carries.
     */
    data class CurrentFormVerified(
        val oldEsubSOFI: EsubSOFI,
        val newEsubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val medicalFormTypeList: List<EsubSOFIInsuredMedicalFormType>,
        val currentIdx: Int,
        val canSwitchPage: Boolean
    ) : EsubSOFIInsuredMedicalFormIntent()

    data class ClickBack(
        val esubSOFI: EsubSOFI,
        val medicalFormTypeList: List<EsubSOFIInsuredMedicalFormType>,
        val currentIdx: Int,
        val canSwitchPage: Boolean
    ) : EsubSOFIInsuredMedicalFormIntent()
}
