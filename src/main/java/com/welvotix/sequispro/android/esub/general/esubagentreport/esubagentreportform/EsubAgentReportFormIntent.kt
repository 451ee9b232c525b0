/*
 * Events sent into the agent report form screen, each carrying the esub, the ordered list of form
 * types and whether paging between forms is allowed.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType

sealed class EsubAgentReportFormIntent {
    data class Init(
        val esub: Esub,
        val agentReportFormTypes: List<EsubAgentReportFormType>,
        val esubAgentReportFormType: EsubAgentReportFormType,
        val canSwitchPage: Boolean,
    ) : EsubAgentReportFormIntent()

    /**
     * currentIndex is the position in agentReportFormTypes of the form that is shown when back is
     * pressed.
     */
    data class ClickBack(
        val esub: Esub,
        val agentReportFormTypes: List<EsubAgentReportFormType>,
        val currentIndex: Int,
        val canSwitchPage: Boolean,
    ) : EsubAgentReportFormIntent()

    /**
     * Carries the esub both before and after the current form was verified, together with that
     * form's index.
     */
    data class CurrentFormVerified(
        val oldEsub: Esub,
        val newEsub: Esub,
        val agentReportFormTypes: List<EsubAgentReportFormType>,
        val currentIndex: Int,
        val canSwitchPage: Boolean,
    ) : EsubAgentReportFormIntent()
}
