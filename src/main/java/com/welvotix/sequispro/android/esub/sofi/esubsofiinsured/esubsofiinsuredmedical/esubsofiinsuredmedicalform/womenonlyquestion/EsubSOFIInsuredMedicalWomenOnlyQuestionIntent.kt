/*
 * Defines the intents the women-only question view model accepts: Init, OnFieldContentChange and
 * ClickSave, each carrying the SOFI record and form type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalWomenOnlyQuestionIntent() {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    ) : EsubSOFIInsuredMedicalWomenOnlyQuestionIntent()

    /**
     * Carries the whole previous field list plus the id of the edited field, but not the new
     * value.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : EsubSOFIInsuredMedicalWomenOnlyQuestionIntent()

    /**
     * Same data as OnFieldContentChange without a field id.
     */
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : EsubSOFIInsuredMedicalWomenOnlyQuestionIntent()
}
