/*
 * Lists the three actions the relation form sends to its view model: opening the form, changing a
 * field, and saving. Each action carries the record and the form type it applies to.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportRelationIntent {

    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    ) : EsubSOFIInsuredAgentReportRelationIntent()
    /**
     * changedFieldId is the index the field adapter reports for the edited field, and
     * lastListFieldViewParam is the full list, disabled fields included.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredAgentReportRelationIntent()
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredAgentReportRelationIntent()
}
