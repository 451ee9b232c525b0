/*
 * Intents the cancellation form sends to its view model. Every intent carries the EsubSOFI and the
 * form type. The change and save intents also carry the field list last rendered, so the view
 * model can work from the form's current state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportCancellationIntent {
    data class Init(val esubSOFI: EsubSOFI,
                    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType) : EsubSOFIInsuredAgentReportCancellationIntent()

    /**
     * changedFieldId is the id reported by the field callback; the fragment passes the unfiltered
     * list here, so the id may refer to any field in it, disabled ones included.
     */
    data class OnFieldContentChange(val esubSOFI: EsubSOFI,
                                    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
                                    val lastListFieldViewParam: List<FieldViewParam>,
                                    val changedFieldId : Int) :
            EsubSOFIInsuredAgentReportCancellationIntent()

    /**
     * Carries the same list as OnFieldContentChange but no field id, because it acts on the whole
     * form rather than on one edit.
     */
    data class ClickSave(val esubSOFI: EsubSOFI,
                         val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
                         val lastListFieldViewParam: List<FieldViewParam>) :
            EsubSOFIInsuredAgentReportCancellationIntent()
}
