/*
 * Acts as one function object whose behavior depends on type. Types 0 and 1 check that a String
 * value is not blank, and any other type handles a continue event for the fragment passed as
 * owner. The owner must match the branch: the relation view model for 0 and 1, and the fragment
 * otherwise, or the cast throws.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel

// 0 and 1: required-field validators, otherwise: continue handler of the relation fragment
class RelationFormFunction(
    val owner: Any,
    val type: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val text = value as String
                // Blank means empty or whitespace only. Such input yields the string fetched by
                // resource ID, and any other text yields an empty string. A null or non-String
                // value makes the cast above throw.
                return if (text.isBlank()) (owner as EsubSOFIInsuredAgentReportRelationViewModelImpl).resourceUsecase.getString(2132018893)
                else ""
            }
            1 -> {
                val text = value as String
                return if (text.isBlank()) (owner as EsubSOFIInsuredAgentReportRelationViewModelImpl).resourceUsecase.getString(2132018893)
                else ""
            }
            else -> {
                val data = value as EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData
                val esubSOFI = data.esubSOFI
                val fragment = owner as EsubSOFIInsuredAgentReportRelationFragment
                // This is stored before the checks, so the fragment keeps the latest esubSOFI,
                // even null, when nothing is dispatched.
                fragment.esubSOFI = esubSOFI
                // A ClickSave intent is sent only when the form type is RELATION, esubSOFI is
                // non-null and the fragment has a formType; otherwise the call just returns Unit.
                if (data.esubSOFIInsuredAgentReportFormType == EsubSOFIInsuredAgentReportFormType.RELATION && esubSOFI != null) {
                    val formType = fragment.formType
                    if (formType != null) {
                        fragment.relationViewModelDelegate.value.dispatch(
                            EsubSOFIInsuredAgentReportRelationIntent.ClickSave(esubSOFI, formType, fragment.fieldViewParams)
                        )
                    }
                }
                return Unit
            }
        }
    }
}
