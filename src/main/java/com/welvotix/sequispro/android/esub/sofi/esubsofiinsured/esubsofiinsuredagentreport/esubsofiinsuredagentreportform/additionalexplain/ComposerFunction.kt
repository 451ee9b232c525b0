/*
 * Acts as a callback whose meaning depends on index, and temp holds a different object for each
 * case. Index 0 handles ContinueData for the fragment in temp. Any other index treats data as text
 * and returns the view model's empty-field message when it is blank, or an empty string otherwise.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel

class ComposerFunction(
    private val temp: Any,
    private val index: Int
) : Function1<Any, Any> {
    override fun invoke(data: Any): Any = when (index) {
        0 -> (data as EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData)
            .let { continueData ->
                (this.temp as EsubSOFIInsuredAgentReportAdditionalExplainFragment).apply {
                    // esubSOFI is stored before the form-type check, so the fragment keeps the
                    // latest data even when a different form was continued.
                    esubSOFI = continueData.esubSOFI

                    if (continueData.esubSOFIInsuredAgentReportFormType == EsubSOFIInsuredAgentReportFormType.ADDITIONAL_EXPLAIN) {
                        if (esubSOFI != null && insuredFormType != null) {
                            explainViewModel.dispatch(EsubSOFIInsuredAgentReportAdditionalExplainIntent.ClickSave(
                                esubSOFI = esubSOFI!!,
                                esubSOFIInsuredFormType = insuredFormType!!,
                                lastListFieldViewParam = fieldParams
                            ))
                        }
                    }
                }

                Unit
            }

        else -> (data as String).let {
            if (it.isBlank()) {
                (this.temp as EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl).resourceUsecase.getString(R.string.empty_field_error_message_custom)
            } else {
                ""
            }
        }
    }
}
