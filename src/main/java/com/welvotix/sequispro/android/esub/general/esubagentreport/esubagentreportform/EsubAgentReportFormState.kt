/*
 * Outputs of the agent report form screen: loading and error, paging to a form index with or
 * without animation, the title, which of the back, save-and-continue and save buttons are shown,
 * saving the esub, and finishing with the esub as the result.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubAgentReportFormState {
    object Loading : EsubAgentReportFormState()

    data class Error(val error: String) : EsubAgentReportFormState()

    data class SwipeToIndex(
        val index: Int,
        val animate: Boolean
    ) : EsubAgentReportFormState()

    data class ShowTitle(
        val title: String
    ) : EsubAgentReportFormState()

    data class ShowButton(
        val back: Boolean,
        val saveContinue: Boolean,
        val save: Boolean
    ) : EsubAgentReportFormState()

    data class SaveEsub(
        val esub: Esub
    ) : EsubAgentReportFormState()

    data class FinishWithResult(
        val esub: Esub
    ) : EsubAgentReportFormState()
}
