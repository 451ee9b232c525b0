/*
 * Defines the states that the examined-data form's view model emits to its view. Loading has no
 * data, Error carries a message, SubmitField carries the fields to render and Verified carries the
 * updated EsubSOFI.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportExaminedDataState {

    /**
     * Loading is a plain class rather than a data class, so two Loading instances are equal only
     * if they are the same object.
     */
    class Loading : EsubSOFIInsuredAgentReportExaminedDataState()

    data class Error(val error: String) : EsubSOFIInsuredAgentReportExaminedDataState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredAgentReportExaminedDataState()
    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredAgentReportExaminedDataState()

}
