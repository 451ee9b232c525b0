/*
 * Turns one value into a string in a way chosen by mode. Modes 0 and 1 check a text answer: a
 * blank answer returns the error text from the view model's resource use case, and any other
 * answer returns an empty string. Every other mode handles continue data for the mind-body-health
 * fragment. In that mode it may send a save intent and always returns an empty string.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth

import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel


class MindBodyHealthActionFunction(
    val owner: Any,
    val mode: Int,
) : Function1<Any?, String> {
    /**
     * The casts bind owner to mode: modes 0 and 1 need owner to be the view model impl and value a
     * String, while other modes need the fragment and ContinueData. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): String {
        return when (mode) {
            0 -> {
                // field validation: an empty answer yields the error text
                if ((value as String).isBlank()) {
                    (owner as EsubAgentReportMindBodyHealthViewModelImpl).resourceUsecase.getString(2132018893)
                } else {
                    ""
                }
            }
            1 -> {
                // Same check as mode 0; isBlank also counts whitespace-only input such as "  " as
                // empty.
                if ((value as String).isBlank()) {
                    (owner as EsubAgentReportMindBodyHealthViewModelImpl).resourceUsecase.getString(2132018893)
                } else {
                    ""
                }
            }
            else -> {
                val continueData = value as EsubAgentReportFormItemViewModel.ContinueData
                val fragment = owner as EsubAgentReportMindBodyHealthFragment
                val esub = continueData.esub
                // The fragment's esub is replaced before the check below, even by null or by data
                // meant for another form type.
                fragment.esub = esub
                // Save runs only for MINDBODYHEALTHY with a non-null esub, using the fragment's
                // current field list.
                if (continueData.esubAgentReportFormType == EsubAgentReportFormType.MINDBODYHEALTHY
                    && esub != null) {
                    fragment.lazyViewModel.value
                        .processIntent(
                            EsubAgentReportMindBodyHealthIntent.ClickSave(
                                esub,
                                fragment.listFieldViewParam
                            )
                        )
                }
                ""
            }
        }
    }
}
