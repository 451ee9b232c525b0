/*
 * Validates identity input and handles the save step, chosen by type. Types 0 and 1 check a string
 * and return an error message or an empty string. Any other type treats the input as form continue
 * data and may dispatch a save.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel

/**
 * Casts owner by type: a view model for 0 and 1, the fragment otherwise. A wrong owner or param
 * type throws ClassCastException.
 */
class EsubAgentReportIdentityValidateAction(val owner: Any, val type: Int): (Any) -> String {

    override fun invoke(param: Any): String {
        return when (type) {
            // A blank or whitespace-only answer gets the message from the view model's
            // resourceUsecase. Any other answer returns "", which means valid.
            0 -> if ((param as String).isBlank()) {
                (owner as EsubAgentReportIdentityValidateViewModelImpl).resourceUsecase.getString(R.string.identity_incorrect_answer_pob)
            } else {
                ""
            }
            1 -> if ((param as String).isBlank()) {
                (owner as EsubAgentReportIdentityValidateViewModelImpl).resourceUsecase.getString(R.string.identity_incorrect_answer_pob)
            } else {
                ""
            }
            else -> {
                val currentFormItem = param as EsubAgentReportFormItemViewModel.ContinueData
                val esub = currentFormItem.esub
                (owner as EsubAgentReportIdentityValidateFragment).esub = esub
                // The esub is stored on the fragment first, even when null. ClickSave is sent only
                // for the IDENTITY_VALIDATE form type with a non-null esub, and this branch always
                // returns "".
                if (currentFormItem.esubAgentReportFormType == EsubAgentReportFormType.IDENTITY_VALIDATE && esub != null) {
                    param.run {
                        owner.identityViewModel.dispatch(
                            EsubAgentReportIdentityValidateIntent.ClickSave(
                                lastListFieldViewParam = owner.lastListFieldViewParam,
                                esub = esub
                            )
                        )
                    }
                }
                ""
            }
        }
    }
}
