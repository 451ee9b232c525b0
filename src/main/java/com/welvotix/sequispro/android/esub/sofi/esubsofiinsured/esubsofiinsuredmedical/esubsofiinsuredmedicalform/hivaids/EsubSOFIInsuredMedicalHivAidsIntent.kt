/*
 * Defines the three events the HIV/AIDS medical form can send: first load, a field edit, and save.
 * Each carries the EsubSOFI record and the insured form type, so every event names the record and
 * form it concerns.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalHivAidsIntent {
    data class Init(val esubSOFI: EsubSOFI, val esubSOFIInsuredFormType: EsubSOFIInsuredFormType) :
        EsubSOFIInsuredMedicalHivAidsIntent()

    /**
     * Pairs the whole last-known field list with the id of the single field that changed.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredMedicalHivAidsIntent()

    /**
     * Sends the last field list without a changed-field id.
     */
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredMedicalHivAidsIntent()
}
