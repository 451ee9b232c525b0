/*
 * States the cancellation view model sends to its screen. Loading shows the progress indicator,
 * SubmitField replaces the field list, Verified hands the esub on, and Error shows a message.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportCancellationState {
    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubAgentReportCancellationState()

    data class Verified(
        val esub: Esub
    ) : EsubAgentReportCancellationState()

    /**
     * A plain class, not a data class, so two Loading instances are never equal.
     */
    class Loading : EsubAgentReportCancellationState()

    data class Error(val error: String) : EsubAgentReportCancellationState()
}
