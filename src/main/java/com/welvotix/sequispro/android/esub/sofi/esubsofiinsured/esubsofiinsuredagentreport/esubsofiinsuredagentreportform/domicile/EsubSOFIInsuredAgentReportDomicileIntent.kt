/*
 * Lists the actions the domicile screen sends to its view model, each carrying the esub and the
 * form type it applies to.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportDomicileIntent {
    /**
     * Carries the latest full field list as the screen holds it.
     */
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredAgentReportDomicileIntent()

    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredAgentReportDomicileIntent()

    /**
     * changedFieldId names the edited field; the list holds every field, disabled ones too, as the
     * fragment stored it.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredAgentReportDomicileIntent()
}
