/*
 * Models the states the relation form's view model emits: a loading marker, an error message, a
 * verified submission, or the list of field parameters to submit.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportRelationState {
    /**
     * This is a plain class rather than a data class, so two Loading instances are equal only when
     * they are the same object.
     */
    class Loading : EsubSOFIInsuredAgentReportRelationState()

    data class Error(
        val error: String
    ) : EsubSOFIInsuredAgentReportRelationState()

    data class Verified(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredAgentReportRelationState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredAgentReportRelationState()
}
