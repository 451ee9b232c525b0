/*
 * Models the inputs to the insured agent report incorrect-answer form as a sealed hierarchy, so a
 * `when` over it can cover every case without an else branch. Each case carries the EsubSOFI
 * record and its form type, and the two later cases also carry the current list of field
 * parameters.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportIncorrectAnswerIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredAgentReportIncorrectAnswerIntent()

    /**
     * Pairs the id of the edited field with the list of field parameters, rather than sending only
     * the changed field.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredAgentReportIncorrectAnswerIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : EsubSOFIInsuredAgentReportIncorrectAnswerIntent()
}
