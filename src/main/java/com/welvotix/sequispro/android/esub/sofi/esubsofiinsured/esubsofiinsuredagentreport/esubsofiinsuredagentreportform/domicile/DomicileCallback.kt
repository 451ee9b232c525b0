/*
 * Routes a single-argument callback to one of two handlers chosen by branch. Branch 0 treats owner
 * as the domicile fragment and turns a continue event into a ClickSave intent. Any other branch
 * treats owner as the view model and checks that a note is not blank. The owner cast throws
 * ClassCastException if owner and branch do not match.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel

class DomicileCallback(
    val owner: Any,
    val branch: Int
) : Function1<Any, Any> {
    // Branch 0 handles the form's continue action; any other branch validates the note input
    override operator fun invoke(p1: Any): Any =
        when (branch) {
            0 -> (owner as EsubSOFIInsuredAgentReportDomicileFragment).invokeUnsafe(p1)
            else -> (owner as EsubSOFIInsuredAgentReportDomicileViewModelImpl).invokeSafe(p1)
        }

    private fun EsubSOFIInsuredAgentReportDomicileFragment.invokeUnsafe(p1: Any): Unit {
        // The fragment's esubSofi is updated on every continue event, even one for another form
        // type or one carrying null.
        val (type, esubSofi) = p1 as EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData
        this.esubSofi = esubSofi

        if (type == EsubSOFIInsuredAgentReportFormType.DOMICILE && esubSofi != null) {
            // The local copy lets formType be smart-cast to non-null. Without a form type, no
            // ClickSave is dispatched.
            val formType = formType
            if (formType != null) {
                domicileViewModelLazy.dispatch(
                    EsubSOFIInsuredAgentReportDomicileIntent.ClickSave(
                        esubSofi,
                        formType,
                        fieldParams
                    )
                )
            }
        }
    }

    /**
     * An empty string means the note is valid. Blank input, such as only spaces, returns the
     * empty-field message instead.
     */
    private fun EsubSOFIInsuredAgentReportDomicileViewModelImpl.invokeSafe(p1: Any): String =
        if ((p1 as String).isBlank()) {
            resourceUsecase.getString(R.string.common_error_empty_field)
        } else {
            ""
        }
}
