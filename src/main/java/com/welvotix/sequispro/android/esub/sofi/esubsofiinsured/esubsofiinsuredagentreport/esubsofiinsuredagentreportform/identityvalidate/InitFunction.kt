/*
 * Builds the first three form fields from the insured's saved identity validation: a yes/no role
 * select, a highlighted text and a note box. It looks up the esub form for the form type and reads
 * the INSURED status entry. It then emits one SubmitField state with the fields filled in; the
 * text and note show only when the saved status is false.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

internal class InitFunction(
    private val viewModel: EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl
) : Function<EsubSOFIInsuredAgentReportIdentityValidateIntent, List<EsubSOFIInsuredAgentReportIdentityValidateState>> {
    override fun apply(t: EsubSOFIInsuredAgentReportIdentityValidateIntent): List<EsubSOFIInsuredAgentReportIdentityValidateState> {
        val intent = t as EsubSOFIInsuredAgentReportIdentityValidateIntent.Init
        // Yes comes before no, and the same list feeds both the options shown and the verifier.
        val masterParamList = listOf(
            viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag()
        )

        // Without an esub form no state is emitted.
        val esubSOFIWithEsubForm = viewModel.esubSOFIUsecase.getEsubForForm(
            intent.esubSOFI,
            intent.esubSOFIInsuredFormType
        ) ?: return listOf()

        // This is null when the form has no agent report, no identityValidation or no INSURED
        // entry; in each case the select starts unanswered and the note is hidden and empty.
        val esubStatusData = esubSOFIWithEsubForm.agentReport?.identityValidation?.get(Role.INSURED)

        return listOf(
            EsubSOFIInsuredAgentReportIdentityValidateState.SubmitField(
                listOf(
                    FieldRoleSelectSingle(
                        fieldId = viewModel.roleSelectFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_insured_agentreport_form_identityvalidate_roleselect_hint),
                        verifier = { viewModel.formVerifierUsecase.verifyListMap(masterParamList, it as HashMap<*, MasterParam?>?, true) },
                        listMasterParam = masterParamList,
                        listRoleSelectedMasterParam = hashMapOf(Role.INSURED to esubStatusData?.status?.let {
                            if (it)
                                viewModel.localMasterParamUsecase.yesFlag()
                            else
                                viewModel.localMasterParamUsecase.noFlag()
                        })
                    ),
                    FieldText(
                        fieldId = viewModel.textFieldId,
                        isVisible = esubStatusData?.status == false,
                        content = viewModel.resourceUsecase.getString(R.string.esub_insured_agentreport_form_identityvalidate_identity_hint),
                        contentTextColor = R.color.esub_text_highlight,
                        contentTextSize = 22
                    ),
                    FieldInputMultiline(
                        fieldId = viewModel.multilineFieldId,
                        isVisible = esubStatusData?.status == false,
                        hint = viewModel.resourceUsecase.getString(R.string.esub_insured_agentreport_form_identityvalidate_not_recognized_hint),
                        maxLength = 100,
                        content = esubStatusData?.note ?: "",
                        header = viewModel.resourceUsecase.getString(R.string.esub_insured_agentreport_form_identityvalidate_not_recognized_hint),
                        verifier = { IdentityValidateCallback(viewModel, 1)(it) as String }
                    )
                )
            )
        )
    }
}
