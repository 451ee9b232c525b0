/*
 * Builds the form's first three fields from the esub stored for the insured form type: a yes/no
 * role select, a header text and a multiline explanation. The insured's saved status decides the
 * preselected option and whether the text and the explanation are visible. The saved note fills
 * the explanation. When no esub exists for the form type, no state is emitted.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

class InitComposerFunction(
    private val viewModel: EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl
) : Function<EsubSOFIInsuredAgentReportAdditionalExplainIntent, List<EsubSOFIInsuredAgentReportAdditionalExplainState>> {

    override fun apply(event: EsubSOFIInsuredAgentReportAdditionalExplainIntent): List<EsubSOFIInsuredAgentReportAdditionalExplainState> = (event as EsubSOFIInsuredAgentReportAdditionalExplainIntent.Init).let { intent ->
        listOf<MasterParam>(
            viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag(),
        ).let { listRoleSelect ->
            viewModel.esubSOFIUsecase.getEsubForForm(
                intent.esubSOFI,
                intent.esubSOFIInsuredFormType
            )?.let { esub ->
                val unstatedAdditionalExplanation = esub.agentReport?.unstatedAdditionalExplanation?.get(Role.INSURED)

                val label = viewModel.resourceUsecase.getString(R.string.esub_field_are_explanation_label)

                // A saved true maps to the yes flag and false to the no flag. A missing entry or a
                // null status stores null under INSURED, so nothing is preselected.
                val selectedStatus = Pair(
                    first = Role.INSURED,
                    second = when (unstatedAdditionalExplanation?.status) {
                        true -> {
                            viewModel.localMasterParamUsecase.yesFlag()
                        }
                        false -> {
                            viewModel.localMasterParamUsecase.noFlag()
                        }
                        else -> {
                            null
                        }
                    }
                )

                val selectedExplanation = unstatedAdditionalExplanation?.note ?: ""

                // The verifier passes both options and the field's value, cast to a map of master
                // params, to verifyListMap.
                val fieldRoleSelectSingle = FieldRoleSelectSingle(
                    fieldId = viewModel.roleSelectFieldId,
                    header = label,
                    verifier = { viewModel.formVerifierUsecase.verifyListMap(listRoleSelect, it as HashMap<*, MasterParam?>?, true) },
                    listMasterParam = listRoleSelect,
                    listRoleSelectedMasterParam = hashMapOf(selectedStatus)
                )

                // The text and the explanation start visible only when the saved status is true.
                // This matches the visibility that OnFieldContentChangeComposerFunction later sets
                // from the role selection.
                val fieldText = FieldText(
                    fieldId = viewModel.textFieldId,
                    isVisible = unstatedAdditionalExplanation?.status ?: false,
                    header = viewModel.resourceUsecase.getString(R.string.esub_field_are_explanation_note_label),
                    headerFont = R.font.segoeuisemibold,
                    headerTextSize = 22,
                    contentFont = R.font.segoeuiregular
                )

                // maxLength is 100. The verifier is ComposerFunction with index 1, which returns
                // the empty-field message for blank content and an empty string otherwise.
                val fieldExplanation = FieldInputMultiline(
                    fieldId = viewModel.multilineFieldId,
                    header = viewModel.resourceUsecase.getString(R.string.hint_empty_field),
                    content = selectedExplanation,
                    info = viewModel.resourceUsecase.getString(R.string.hint_empty_field),
                    isVisible = unstatedAdditionalExplanation?.status ?: false,
                    maxLength = 100,
                    verifier = { ComposerFunction(viewModel, 1)(it) as String }
                )

                listOf(EsubSOFIInsuredAgentReportAdditionalExplainState.SubmitField(
                    listFieldViewParam = listOf<FieldViewParam>(
                        fieldRoleSelectSingle,
                        fieldText,
                        fieldExplanation
                    )
                ))
            } ?: emptyList()
        }
    }

}
