/*
 * Defines the three intents the BMIS view model receives. Init carries the form data and form
 * type. OnFieldContentChange also carries the last full field list and the changed field's id, as
 * sent by the fragment's field callback. ClickSave carries the form data, type and list without an
 * id.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalBMISIntent {

    data class Init(val esubSOFI: EsubSOFI, val esubSOFIInsuredFormType: EsubSOFIInsuredFormType): EsubSOFIInsuredMedicalBMISIntent()
    data class ClickSave(val esubSOFI: EsubSOFI, val esubSOFIInsuredFormType: EsubSOFIInsuredFormType, val lastListFieldViewParam: List<FieldViewParam>): EsubSOFIInsuredMedicalBMISIntent()
    data class OnFieldContentChange(val esubSOFI: EsubSOFI, val esubSOFIInsuredFormType: EsubSOFIInsuredFormType, val lastListFieldViewParam: List<FieldViewParam>, val changedFieldId: Int): EsubSOFIInsuredMedicalBMISIntent()
}
