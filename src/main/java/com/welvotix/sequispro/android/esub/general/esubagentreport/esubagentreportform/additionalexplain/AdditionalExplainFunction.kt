/*
 * Wraps one of two behaviors, picked by the mode given at construction, in a single function that
 * always returns a string. Modes 0 and 1 share the same check: a blank string gives a resource
 * message from the view model and any other string gives an empty one. Any other mode takes
 * continue data, stores its esub on the fragment and, for the additional-explain form type,
 * dispatches a save intent. The target must match the mode, or its cast throws.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain

import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel

class AdditionalExplainFunction : (Any?) -> String {

    val mode: Int
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    // Modes 0 and 1 validate a text field against the view model; any other mode handles continue data for the fragment.
    override fun invoke(p1: Any?): String {
        return when (mode) {
            0 -> {
                // A null or non-string input throws here, since the cast is not a safe cast.
                val text = p1 as String
                if (text.isBlank()) {
                    (target as EsubAgentReportAdditionalExplainViewModelImpl).resourceUsecase.getString(2132018893)
                } else {
                    ""
                }
            }

            1 -> {
                val text = p1 as String
                if (text.isBlank()) {
                    (target as EsubAgentReportAdditionalExplainViewModelImpl).resourceUsecase.getString(2132018893)
                } else {
                    ""
                }
            }

            else -> {
                val data = p1 as EsubAgentReportFormItemViewModel.ContinueData
                val esub = data.esub
                (target as EsubAgentReportAdditionalExplainFragment).apply {
                    // The fragment's esub is overwritten before the check below, so it is replaced
                    // even when the new value is null.
                    this.esub = esub
                    // For example, continue data with the additional-explain type and a non-null
                    // esub dispatches ClickSave; any other type, or a null esub, dispatches
                    // nothing.
                    if (data.esubAgentReportFormType == EsubAgentReportFormType.ADDITIONAL_EXPLAIN
                        && esub != null
                    ) {
                        viewModel.dispatch(
                            EsubAgentReportAdditionalExplainIntent.ClickSave(
                                lastListFieldViewParam = lastListFieldViewParam,
                                esub = esub,
                            )
                        )
                    }
                }
                // This branch returns an empty message so the function still yields a value.
                ""
            }
        }
    }
}
