/*
 * Function object the relation form calls with either a field value or a continue event: kinds 0-3
 * turn text into an error message, and any other kind passes continue data to the fragment and may
 * start a save on its view model.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation

import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel

// Kinds 0-3 validate a required text field; any other kind handles the form's continue event.
class EsubAgentReportRelationAction(
    private val target: Any,
    private val kind: Int
): (Any?) -> String {
    override fun invoke(value: Any?): String = when (kind) {
        0, 1, 2, 3 -> {
            // A null or non-String value makes this cast throw.
            val text = value as String
            // Non-blank text yields an empty string, the same value the continue branch always
            // returns.
            if(text.isBlank()) (target as EsubAgentReportRelationViewModelImpl).resourceUsecase.getString(2132018893) else ""
        }
        else -> {
            val continueData = value as EsubAgentReportFormItemViewModel.ContinueData
            val esubFormItemListener = target as EsubAgentReportRelationFragment
            // The fragment's esub is updated before the type check, so it changes even when no
            // save is issued.
            esubFormItemListener.esub = continueData.esub
            // The save starts only for the RELATION form type with a non-null esub.
            if(continueData.esubAgentReportFormType == EsubAgentReportFormType.RELATION && continueData.esub !=null) {
                val fieldParams = esubFormItemListener.lastFieldParams
                esubFormItemListener.relationViewModel.processIntent(
                    EsubAgentReportRelationIntent.ClickSave(
                        continueData.esub!!,
                        fieldParams
                    )
                )
            }
            ""
        }
    }
}
