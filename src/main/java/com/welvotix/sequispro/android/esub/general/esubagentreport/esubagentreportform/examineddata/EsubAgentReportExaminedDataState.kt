/*
 * Lists what the examined-data view model emits to its fragment: a loading state, a new field list
 * to show, a verified esub to pass on, or an error message to display.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportExaminedDataState {

    class Loading : EsubAgentReportExaminedDataState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubAgentReportExaminedDataState()

    data class Verified(
        val esub: Esub
    ) : EsubAgentReportExaminedDataState()

    data class Error(
        val error: String
    ) : EsubAgentReportExaminedDataState()
}
