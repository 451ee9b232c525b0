/*
 * Lists the actions that can be sent for the insured's medical disability form: start it, save it,
 * or report a field edit. All three carry the EsubSOFI record and the form type, and save and edit
 * also pass the latest field list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalDisabilityIntent {

    data class Init(val esubSOFI: EsubSOFI, val esubSOFIInsuredFormType: EsubSOFIInsuredFormType) :
        EsubSOFIInsuredMedicalDisabilityIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredMedicalDisabilityIntent()
    /**
     * Same data as ClickSave, plus the id of the one field whose content changed.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredMedicalDisabilityIntent()
}
