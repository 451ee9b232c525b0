/*
 * Defines the three intents that the examined-data view model receives. Each carries the EsubSOFI
 * and the form type. The two edit-related intents also carry the last full field list, which holds
 * disabled fields too.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportExaminedDataIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType): EsubSOFIInsuredAgentReportExaminedDataIntent()

    /**
     * Names the edited field only by changedFieldId, so any new value has to be found in
     * lastListFieldViewParam.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int): EsubSOFIInsuredAgentReportExaminedDataIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>): EsubSOFIInsuredAgentReportExaminedDataIntent()
}
