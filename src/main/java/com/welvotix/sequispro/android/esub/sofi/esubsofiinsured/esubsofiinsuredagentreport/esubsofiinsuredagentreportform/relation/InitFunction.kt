/*
 * Builds the initial relation form from the agent report already stored for the insured of the
 * chosen form type. The stored knownCustomer and familyRelation entries for Role.INSURED preselect
 * the two role selects. They also decide whether each group's header text and note are shown, and
 * their notes refill the multiline fields. The result is one SubmitField state with six fields, or
 * no state when no esub exists for the form type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

internal class InitFunction(
    private val viewModel: EsubSOFIInsuredAgentReportRelationViewModelImpl
) : Function<EsubSOFIInsuredAgentReportRelationIntent, List<EsubSOFIInsuredAgentReportRelationState>> {
    override fun apply(intent: EsubSOFIInsuredAgentReportRelationIntent): List<EsubSOFIInsuredAgentReportRelationState> {
        // Any intent type other than Init makes this cast throw ClassCastException.
        intent as EsubSOFIInsuredAgentReportRelationIntent.Init

        // Both role selects offer these two options, yes flag first. The same list is handed to
        // the map actions that verify them.
        val statusList = listOf(
            viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag(),
        )

        // With no esub for this form type, an empty list is returned and no state is produced.
        val esubForForm =
            viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType) ?: return emptyList()
        // This is null when there is no agent report, no knownCustomer map or no INSURED entry.
        // The first role select then starts unselected, with its text and note hidden and the note
        // empty.
        val knownCustomer = esubForForm.agentReport?.knownCustomer?.get(Role.INSURED)
        // The same rules apply to the family group, which reads familyRelation.
        val familyRelation = esubForForm.agentReport?.familyRelation?.get(Role.INSURED)
        // The fields form two groups, each a role select, a header text and a note. Text and note
        // are visible only when the stored status is exactly true, and notes are capped at 100
        // characters. Verifiers are built anew on each call, with 0 for the first group and 1 for
        // the family group, and their results are cast to String as the field error.
        return listOf(
            EsubSOFIInsuredAgentReportRelationState.SubmitField(
                listOf<FieldViewParam>(
                    FieldRoleSelectSingle(
                        fieldId = viewModel.roleSelectFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_relation_title),
                        verifier = { EsubSOFIInsuredAgentReportRelationMapAction(
                            viewModel,
                            statusList,
                            0
                        ).invoke(it) as String },
                        listMasterParam = statusList,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to knownCustomer?.status?.let {
                                // The stored Boolean maps back to an option: true gives yesFlag,
                                // false gives noFlag, and null leaves INSURED mapped to null. For
                                // example, a report saved with status false reopens with the no
                                // option chosen and the note hidden.
                                if (it) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag()
                            }
                        )
                    ),
                    FieldText(
                        fieldId = viewModel.textFieldId,
                        isVisible = knownCustomer?.status == true,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_statificate_notes),
                        headerTextSize = 22,
                        headerTextColor = 2131100296,
                    ),
                    FieldInputMultiline(
                        fieldId = viewModel.multilineFieldId,
                        isVisible = knownCustomer?.status == true,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_who),
                        hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_who),
                        content = knownCustomer?.note ?: "",
                        maxLength = 100,
                        verifier = { RelationFormFunction(viewModel, 0)(it) as String }
                    ),
                    FieldRoleSelectSingle(
                        fieldId = viewModel.familyRoleSelectFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_family_relations_title),
                        verifier = { EsubSOFIInsuredAgentReportRelationMapAction(
                            viewModel,
                            statusList,
                            1
                        ).invoke(it) as String },
                        listMasterParam = statusList,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to familyRelation?.status?.let {
                                // The family status uses the same mapping. ClickSaveFunction turns
                                // the selection back into a Boolean with isMatchingCustomCode.
                                if (it) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag()
                            }
                        )
                    ),
                    FieldText(
                        fieldId = viewModel.familyTextFieldId,
                        isVisible = familyRelation?.status == true,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_statificate_notes),
                        headerTextSize = 22,
                        headerTextColor = 2131100296,
                    ),
                    FieldInputMultiline(
                        fieldId = viewModel.familyMultilineFieldId,
                        isVisible = familyRelation?.status == true,
                        header = viewModel.resourceUsecase.getString(R.string.esub_sofi_relation),
                        hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_relation),
                        content = familyRelation?.note ?: "",
                        maxLength = 100,
                        verifier = { RelationFormFunction(viewModel, 1)(it) as String },
                    ),
                )
            )
        )
    }
}
