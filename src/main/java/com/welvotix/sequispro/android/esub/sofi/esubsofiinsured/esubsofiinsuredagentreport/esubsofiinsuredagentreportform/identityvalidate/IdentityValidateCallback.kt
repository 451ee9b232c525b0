/*
 * Holds two callbacks chosen by id: id 0 handles a continue event for the fragment, and any other
 * id checks the note text for the view model. The owner is cast to the fragment or to the view
 * model to match, so each id must be paired with the right owner.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel

class IdentityValidateCallback(
    private val owner: Any,
    private val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                p1 as EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData
                val data = p1
                val esubSOFI = data.esubSOFI

                (owner as EsubSOFIInsuredAgentReportIdentityValidateFragment).esubSOFI =
                    esubSOFI

                // esubSOFI is stored on the fragment in every case. Save is dispatched only for
                // the IDENTITY_VALIDATE form type with a non-null esub and a set formType, and it
                // passes the fragment's current fields as lastListFieldViewParam.
                if (data.esubSOFIInsuredAgentReportFormType == EsubSOFIInsuredAgentReportFormType.IDENTITY_VALIDATE
                    && esubSOFI != null
                )
                    owner.formType?.let { formType ->
                        owner.identityValidateViewModel
                            .dispatch(EsubSOFIInsuredAgentReportIdentityValidateIntent.ClickSave(
                                esubSOFI = esubSOFI,
                                esubSOFIInsuredFormType = formType,
                                lastListFieldViewParam = owner.fieldViewParams
                            ))
                    }
                Unit
            }
            else -> {
                p1 as String
                // A blank note, whitespace included, returns the required-field message; any other
                // text returns an empty error.
                if (p1.isBlank())
                    (owner as EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl).resourceUsecase.getString(
                        R.string.esub_field_error_multiline_required
                    )
                else
                    ""
            }
        }
    }
}
