/*
 * Lists the requests the heavy-smoker fragment sends to its view model. Init is sent when the view
 * is created, OnFieldContentChange on each field edit, and ClickSave on a continue event for this
 * page. The last two carry the fragment's full last field list, disabled fields included.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalHeavySmokerIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    ) : EsubSOFIInsuredMedicalHeavySmokerIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : EsubSOFIInsuredMedicalHeavySmokerIntent()

    /**
     * changedFieldId is the id the field adapter's callback reported for the field that was
     * edited.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : EsubSOFIInsuredMedicalHeavySmokerIntent()
}
