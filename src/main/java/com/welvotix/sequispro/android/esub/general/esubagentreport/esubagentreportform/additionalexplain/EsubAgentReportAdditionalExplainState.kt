/*
 * States the view model emits to the fragment's render: Loading shows the loader, Error a message,
 * SubmitField the full field list, and Verified hands the Esub on.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportAdditionalExplainState {

    class Loading : EsubAgentReportAdditionalExplainState()
    data class Error(val error: String) : EsubAgentReportAdditionalExplainState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubAgentReportAdditionalExplainState()
    data class Verified(val esub: Esub) : EsubAgentReportAdditionalExplainState()

}
