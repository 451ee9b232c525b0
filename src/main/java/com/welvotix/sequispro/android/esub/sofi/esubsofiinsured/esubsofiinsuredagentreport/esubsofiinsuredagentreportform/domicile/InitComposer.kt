/*
 * Builds the initial domicile fields from the saved agent report: a yes/no role selector for the
 * insured, a label and a note input. The saved Boolean status picks the yes or no flag. The label
 * and note are shown only when that status is false. The resulting list is emitted as one
 * SubmitField state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

internal class InitComposer(
    val viewModel: EsubSOFIInsuredAgentReportDomicileViewModelImpl
) : Function<EsubSOFIInsuredAgentReportDomicileIntent, Iterable<EsubSOFIInsuredAgentReportDomicileState>> {
    override fun apply(t: EsubSOFIInsuredAgentReportDomicileIntent): Iterable<EsubSOFIInsuredAgentReportDomicileState> {
        val initData = t as EsubSOFIInsuredAgentReportDomicileIntent.Init
        // The selector offers exactly these two options, and the same list is used to verify the
        // selection.
        val localMasterParamUsecase = viewModel.localMasterParamUsecase
        val listRoleSelect = listOf(
            localMasterParamUsecase.yesFlag(),
            localMasterParamUsecase.noFlag()
        )

        // Without a form for this form type, no fields and no state are emitted.
        val form = viewModel.esubSOFIUsecase.getEsubForForm(
            initData.esubSOFI,
            initData.esubSOFIInsuredFormType
        ) ?: return emptyList()

        val agentReport = form.agentReport

        // A missing agent report, domicile map or insured entry each give null, which is treated
        // as no answer yet.
        val indonesianDomicileStatus = agentReport
            ?.indonesianDomicile
            ?.get(Role.INSURED)

        // Label and note visibility follows status == false, so a null status hides them just as
        // true does. The note verifier delegates to DomicileCallback branch 1, which returns an
        // error text for blank input and an empty string otherwise. The note is capped at 100
        // characters.
        val fieldViewParams = listOf<FieldViewParam>(
            FieldRoleSelectSingle(
                fieldId = viewModel.roleSelectFieldId,
                header = viewModel.resourceUsecase.getString(
                    R.string.esub_sofi_insured_agent_report_text_para_7
                ),
                verifier = { viewModel.formVerifierUsecase.verifyListMap(listRoleSelect, it as HashMap<*, MasterParam?>?, true) },
                listMasterParam = listRoleSelect,
                listRoleSelectedMasterParam = hashMapOf(
                    Role.INSURED to indonesianDomicileStatus?.status?.let {
                        // Example: a saved status of true selects the yes flag and false selects
                        // the no flag. A null status leaves the INSURED entry mapped to null, so
                        // nothing is preselected.
                        if (it) {
                            localMasterParamUsecase.yesFlag()
                        } else {
                            localMasterParamUsecase.noFlag()
                        }
                    }
                )
            ),
            FieldText(
                fieldId = viewModel.textFieldId,
                isVisible = indonesianDomicileStatus?.status == false,
                header = viewModel.resourceUsecase.getString(R.string.esub_sofi_insured_agent_report_text_para_7_note_de_minimis_label),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = R.color.darkGray6d
            ),
            FieldInputMultiline(
                fieldId = viewModel.multilineFieldId,
                isVisible = indonesianDomicileStatus?.status == false,
                hint = viewModel.resourceUsecase.getString(R.string.common_notes),
                content = indonesianDomicileStatus?.note ?: "",
                header = viewModel.resourceUsecase.getString(R.string.common_notes),
                maxLength = 100,
                verifier = { DomicileCallback(viewModel, 1)(it) as String }
            )
        )

        return listOf(
            EsubSOFIInsuredAgentReportDomicileState.SubmitField(
                listFieldViewParam = fieldViewParams
            )
        )
    }
}
