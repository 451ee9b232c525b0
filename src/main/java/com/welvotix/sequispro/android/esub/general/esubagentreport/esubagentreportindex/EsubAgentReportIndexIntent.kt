/*
 * Declares the index's intents; Reload carries the Esub whose report sections are re-evaluated.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubAgentReportIndexIntent {
    data class Reload(
        val esub: Esub
    ): EsubAgentReportIndexIntent()
}
