/*
 * Lists the requests the diagnosed-disease form sends to its view model, each carrying the form
 * data plus whatever that step needs.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalDiagnoseDiseaseIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    ) : EsubSOFIInsuredMedicalDiagnoseDiseaseIntent()

    /**
     * lastListFieldViewParam is the last rendered list, including disabled fields, and
     * changedFieldId names the field the user edited.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : EsubSOFIInsuredMedicalDiagnoseDiseaseIntent()

    /**
     * Carries the whole last list, without a changed field id.
     */
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : EsubSOFIInsuredMedicalDiagnoseDiseaseIntent()
}
