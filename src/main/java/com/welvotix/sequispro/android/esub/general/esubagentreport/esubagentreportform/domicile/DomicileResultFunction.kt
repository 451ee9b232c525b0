/*
 * Checks or acts on a result depending on what the wrapped object is at run time, and always
 * returns a string. A string checked against a domicile view model gives an error message when
 * blank. Continue data given to a domicile fragment stores its esub and may start a save.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel

class DomicileResultFunction(
    private val fragment: Any
) : Function1<Any, String> {

    override fun invoke(
        result: Any
    ): String = when {
        fragment is EsubAgentReportDomicileViewModelImpl && result is String -> if (result.isBlank()) fragment.resourceUsecase.getString(R.string.err_e3) else ""
        fragment is EsubAgentReportDomicileFragment && result is EsubAgentReportFormItemViewModel.ContinueData -> {
            fragment.esub = result.esub
            if (result.esubAgentReportFormType == EsubAgentReportFormType.DOMICILE && result.esub != null)
                // lastListFieldViewParam must already be set when a domicile continue arrives,
                // because the !! below throws if it is null.
                fragment.viewModelLazy
                    .dispatch(
                        EsubAgentReportDomicileIntent.ClickSave(
                            esub = result.esub!!,
                            lastListFieldViewParam = fragment.lastListFieldViewParam!!

                        )
                    )
            ""
        }

        else -> {

            ""
        }
    }
}
