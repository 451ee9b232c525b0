/*
 * Lists the three requests the page fragment sends to its view model, each carrying the SOFI and
 * form type. Init is sent once at view creation, OnFieldContentChange on every field edit, and
 * ClickSave when the host form's result targets this page.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportMindBodyHealthIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredAgentReportMindBodyHealthIntent()

    /**
     * changedFieldId is the model id reported by the field adapter callback.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredAgentReportMindBodyHealthIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredAgentReportMindBodyHealthIntent()
}
