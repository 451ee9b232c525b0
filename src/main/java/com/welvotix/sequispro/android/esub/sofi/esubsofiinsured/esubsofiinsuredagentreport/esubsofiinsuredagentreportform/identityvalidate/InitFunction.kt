package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

/**
 * Builds the initial three fields from the saved identity validation of the insured role.
 */
internal class InitFunction(
    private val viewModel: EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl
) : Function<EsubSOFIInsuredAgentReportIdentityValidateIntent, List<EsubSOFIInsuredAgentReportIdentityValidateState>> {
    override fun apply(t: EsubSOFIInsuredAgentReportIdentityValidateIntent): List<EsubSOFIInsuredAgentReportIdentityValidateState> {
        val intent = t as EsubSOFIInsuredAgentReportIdentityValidateIntent.Init
        // The options are offered in this order: insured, then not insured.
        val masterParamList = listOf(
            viewModel.localMasterParamUsecase.insuredParam(),
            viewModel.localMasterParamUsecase.notInsuredParam()
        )

        // With no form for this type, no state is emitted and the screen keeps its current
        // content.
        val esubSOFIWithEsubForm = viewModel.esubSOFIUsecase.getEsubForForm(
            esubSOFI = intent.esubSOFI,
            formType = intent.formType
        ) ?: return listOf()

        // Only the INSURED entry is read; other roles in identityValidation are ignored.
        val esubStatusData = esubSOFIWithEsubForm.agentReport?.identityValidation?.get(Role.INSURED)

        return listOf(
            EsubSOFIInsuredAgentReportIdentityValidateState.SubmitField(
                listOf(
                    FieldRoleSelectSingle(
                        id = viewModel.roleSelectFieldId,
                        title = viewModel.resourceUsecase.getString(R.string.esub_sofi_insured_agentreport_form_identityvalidate_roleselect_hint),
                        dispatchLambda = { viewModel.dispatch(it) },
                        listRoleMasterParam = masterParamList,
                        listRoleSelectedMasterParam = hashMapOf(Role.INSURED to esubStatusData?.status?.let {
                            // A saved true selects the insured option and false selects not
                            // insured. A null status leaves INSURED mapped to null, so nothing is
                            // preselected.
                            if (it)
                                // Visibility of the text and note fields below follows the same
                                // status. They show only for a saved false; a never-saved status
                                // hides them.
                                viewModel.localMasterParamUsecase.insuredParam()
                            else
                                viewModel.localMasterParamUsecase.notInsuredParam()
                        })
                    ),
                    FieldText(
                        id = viewModel.textFieldId,
                        isVisible = esubStatusData?.status == false,
                        content = viewModel.resourceUsecase.getString(R.string.esub_insured_agentreport_form_identityvalidate_identity_hint),
                        textResId = R.color.esub_text_highlight,
                        textSize = 22,
                        leadingIconResId = R.drawable.ic_validate
                    ),
                    FieldInputMultiline(
                        id = viewModel.multilineFieldId,
                        isVisible = esubStatusData?.status == false,
                        hint = viewModel.resourceUsecase.getString(R.string.esub_insured_agentreport_form_identityvalidate_not_recognized_hint),
                        maxLength = 100,
                        content = esubStatusData?.note ?: "",
                        title = viewModel.resourceUsecase.getString(R.string.esub_insured_agentreport_form_identityvalidate_not_recognized_hint),
                        onFieldDataValidateCallback = IdentityValidateCallback(
                            owner = viewModel,
                            id = 1
                        )
                    )
                )
            )
        )
    }
}
