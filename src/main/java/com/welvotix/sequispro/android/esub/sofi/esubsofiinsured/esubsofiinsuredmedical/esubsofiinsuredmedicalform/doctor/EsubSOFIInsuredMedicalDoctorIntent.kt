/*
 * Defines the messages the personal doctor section sends to its view model. Every intent carries
 * the EsubSOFI record and the insured form type it belongs to. The edit and save intents also
 * carry the last rendered field list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalDoctorIntent {

    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredMedicalDoctorIntent()

    /**
     * lastListFieldViewParam is the unfiltered list from the last SubmitField state, and
     * changedFieldId picks out the edited field within it.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredMedicalDoctorIntent()

    /**
     * This carries the same list as an edit, but without a field id, so it covers the whole form.
     */
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredMedicalDoctorIntent()
}
