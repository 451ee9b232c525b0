package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

/**
 * Builds six fields from the saved agent report: a select, a pinned note text and a note input,
 * once for the known-customer relation and once for the family relation.
 */
internal class InitFunction(
    private val viewModel: EsubSOFIInsuredAgentReportRelationViewModelImpl
) : Function<EsubSOFIInsuredAgentReportRelationIntent, List<EsubSOFIInsuredAgentReportRelationState>> {
    override fun apply(intent: EsubSOFIInsuredAgentReportRelationIntent): List<EsubSOFIInsuredAgentReportRelationState> {
        // Throws ClassCastException for any intent other than Init.
        intent as EsubSOFIInsuredAgentReportRelationIntent.Init

        // Both selects share this list, with Yes first and then No.
        val statusList = listOf(
            viewModel.localMasterParamUsecase.getYesMasterParam(),
            viewModel.localMasterParamUsecase.getNoMasterParam(),
        )

        // No esub for this form type yields no state.
        val esubForForm =
            viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.formType) ?: return emptyList()
        // Only the INSURED entry of each saved map is read back.
        val knownCustomer = esubForForm.agentReport?.knownCustomer?.get(Role.INSURED)
        val familyRelation = esubForForm.agentReport?.familyRelation?.get(Role.INSURED)
        // The text and input fields start visible only when the saved status is true; false or no
        // saved status hides them. Notes reload from the saved entry, are empty when there is
        // none, and are capped at 100 characters.
        return listOf(
            EsubSOFIInsuredAgentReportRelationState.SubmitField(
                listOf<FieldViewParam>(
                    FieldRoleSelectSingle(
                        id = viewModel.roleSelectFieldId,
                        label = viewModel.resourceUsecase.getString(R.string.esub_sofi_relation_title),
                        captionMapAction = EsubSOFIInsuredAgentReportRelationMapAction(
                            viewModel,
                            statusList,
                            0
                        ),
                        listSelection = statusList,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to knownCustomer?.status?.let {
                                // Saved true maps to the Yes param and false to No. With no saved
                                // status, the INSURED selection is null.
                                if (it) viewModel.localMasterParamUsecase.getYesMasterParam() else viewModel.localMasterParamUsecase.getNoMasterParam()
                            }
                        )
                    ),
                    FieldText(
                        id = viewModel.textFieldId,
                        visible = knownCustomer?.status == true,
                        label = viewModel.resourceUsecase.getString(R.string.esub_sofi_statificate_notes),
                        pinIconResId = R.drawable.icon_pin,
                        iconSize = 22,
                        iconTintResId = 2131100296,
                    ),
                    FieldInputMultiline(
                        id = viewModel.multilineFieldId,
                        visible = knownCustomer?.status == true,
                        shouldFocusThis = false,
                        label = viewModel.resourceUsecase.getString(R.string.esub_sofi_who),
                        hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_who),
                        content = knownCustomer?.note ?: "",
                        maxChar = 100,
                        intentFunction = RelationFormFunction(viewModel, 0)
                    ),
                    FieldRoleSelectSingle(
                        id = viewModel.familyRoleSelectFieldId,
                        label = viewModel.resourceUsecase.getString(R.string.esub_sofi_family_relations_title),
                        captionMapAction = EsubSOFIInsuredAgentReportRelationMapAction(
                            viewModel,
                            statusList,
                            1
                        ),
                        listSelection = statusList,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to familyRelation?.status?.let {
                                // Same mapping for the family relation select.
                                if (it) viewModel.localMasterParamUsecase.getYesMasterParam() else viewModel.localMasterParamUsecase.getNoMasterParam()
                            }
                        )
                    ),
                    FieldText(
                        id = viewModel.familyTextFieldId,
                        visible = familyRelation?.status == true,
                        label = viewModel.resourceUsecase.getString(R.string.esub_sofi_statificate_notes),
                        pinIconResId = R.drawable.icon_pin,
                        iconSize = 22,
                        iconTintResId = 2131100296,
                    ),
                    FieldInputMultiline(
                        id = viewModel.familyMultilineFieldId,
                        visible = familyRelation?.status == true,
                        shouldFocusThis = false,
                        label = viewModel.resourceUsecase.getString(R.string.esub_sofi_relation),
                        hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_relation),
                        content = familyRelation?.note ?: "",
                        maxChar = 100,
                        intentFunction = RelationFormFunction(viewModel, 1),
                    ),
                )
            )
        )
    }
}
