/*
 * Lists the intents the fragment dispatches to the additional-explanation view model. Each intent
 * carries the EsubSOFI and insured form type, and the field-related intents also carry the current
 * field list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportAdditionalExplainIntent {
    data class Init(val esubSOFI: EsubSOFI, val esubSOFIInsuredFormType: EsubSOFIInsuredFormType) :
        EsubSOFIInsuredAgentReportAdditionalExplainIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredAgentReportAdditionalExplainIntent()

    /**
     * changedFieldId names the edited field. The fragment passes the list unfiltered, so it
     * includes disabled fields that are not shown on screen.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredAgentReportAdditionalExplainIntent()
}
