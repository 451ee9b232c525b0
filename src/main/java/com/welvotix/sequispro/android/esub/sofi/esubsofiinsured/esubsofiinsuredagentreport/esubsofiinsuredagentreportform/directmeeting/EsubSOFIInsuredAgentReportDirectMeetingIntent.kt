/*
 * Defines the closed set of actions the direct-meeting view model accepts. Every action carries
 * the record and its form type, and the edit and save actions add the latest field list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportDirectMeetingIntent {

    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ): EsubSOFIInsuredAgentReportDirectMeetingIntent()

    /**
     * Carries the id of the edited field and the full list from the latest SubmitField state, not
     * the new value itself.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ): EsubSOFIInsuredAgentReportDirectMeetingIntent()

    /**
     * Like OnFieldContentChange but without a field id, handing over the last full field list.
     */
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ): EsubSOFIInsuredAgentReportDirectMeetingIntent()

}
