/*
 * Defines the commands that the identity verification view model accepts. Every command carries
 * the esub record and the form type. The edit and save commands also carry the full field list
 * last rendered by the fragment.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportIdentityValidateIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    ): EsubSOFIInsuredAgentReportIdentityValidateIntent()

    /**
     * changedFieldId comes from the field adapter callback. The list is the fragment's stored
     * list, including disabled fields.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ): EsubSOFIInsuredAgentReportIdentityValidateIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
    ): EsubSOFIInsuredAgentReportIdentityValidateIntent()
}
