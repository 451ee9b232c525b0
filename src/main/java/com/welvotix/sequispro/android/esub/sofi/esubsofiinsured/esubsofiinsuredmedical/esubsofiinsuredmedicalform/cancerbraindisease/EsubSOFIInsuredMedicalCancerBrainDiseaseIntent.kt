/*
 * Lists the three actions the medical form screen can send to its view model: Init, ClickSave and
 * OnFieldContentChange. Each carries the submission and form type, so the view model gets its
 * context from the intent itself.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalCancerBrainDiseaseIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ): EsubSOFIInsuredMedicalCancerBrainDiseaseIntent()

    /**
     * Carries the full last field list so that saving can work from every field, including ones
     * the adapter hides.
     */
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ): EsubSOFIInsuredMedicalCancerBrainDiseaseIntent()

    /**
     * changedFieldId names the field that was edited, and lastListFieldViewParam holds the full
     * list from the last render.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ): EsubSOFIInsuredMedicalCancerBrainDiseaseIntent()
}
