/*
 * Lists the states the identity verification view model emits for render: Loading, Verified with
 * the resulting Esub, Error with a message, and SubmitField with the full field list.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportIdentityValidateState {
    /**
     * A plain class, so two Loading instances are never equal.
     */
    class Loading : EsubAgentReportIdentityValidateState()
    data class Verified(val esub: Esub) : EsubAgentReportIdentityValidateState()
    data class Error(val error: String) : EsubAgentReportIdentityValidateState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
        EsubAgentReportIdentityValidateState()
}
