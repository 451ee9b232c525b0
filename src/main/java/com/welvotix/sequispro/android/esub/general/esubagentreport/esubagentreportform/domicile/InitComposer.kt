/*
 * Builds the initial field list of the domicile form from the Esub in the Init intent and emits it
 * as one SubmitField state. The roles come from esubGeneralUsecase.listAssets. A single role
 * select field offers the yes and no flags and is preselected from the stored indonesianDomicile
 * statuses. A text field and a note field are added for the policy holder and for the insured only
 * when that role is in the list; each is visible only when the stored status is false, and the
 * note is prefilled with the stored note.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class InitComposer(
    private val viewModel: EsubAgentReportDomicileViewModelImpl,
) : Function<EsubAgentReportDomicileIntent.Init, ObservableSource<out EsubAgentReportDomicileState>> {

    override fun apply(it: EsubAgentReportDomicileIntent.Init): ObservableSource<out EsubAgentReportDomicileState> {
        // The yes and no flags are both the options of the role select field and the list its
        // verifier checks against.
        val activeMasterParamArrayList = with(viewModel.localMasterParamUsecase) {
            listOf(yesFlag(), noFlag())
        }
        val esub = it.esub
        val pin = esub.agentReport?.indonesianDomicile?.get(Role.POLICY_HOLDER)
        val idn = esub.agentReport?.indonesianDomicile?.get(Role.INSURED)
        val role = viewModel.esubGeneralUsecase.listAssets(esub)
        val label = viewModel.resourceUsecase.getFormattedString(
            R.string.esub_general_label_domicile_role_select,
            viewModel.esubGeneralUsecase.joinFieldValues(role)
        )
        // Preselects the stored answer of every role that has one
        val selected = HashMap<Role, MasterParam?>()
        // A role with no stored status still gets a key, mapped to null; roles other than the
        // policy holder and the insured are skipped. For example, a stored status of true becomes
        // the yes flag and false becomes the no flag.
        for (r in role) {
            when (r) {
                Role.POLICY_HOLDER -> selected[Role.POLICY_HOLDER] = pin?.status?.let { status ->
                    if (status) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag()
                }
                Role.INSURED -> selected[Role.INSURED] = idn?.status?.let { status ->
                    if (status) viewModel.localMasterParamUsecase.yesFlag() else viewModel.localMasterParamUsecase.noFlag()
                }
                else -> {}
            }
        }
        // The verifier receives the selection map and checks it with verifyListMap against the two
        // flags.
        val roleSelectSingle = FieldRoleSelectSingle(
            viewModel.roleSelectFieldId,
            header = label,
            verifier = { selection -> viewModel.formVerifierUsecase.verifyListMap(activeMasterParamArrayList, selection as HashMap<*, MasterParam?>?, true) },
            listMasterParam = activeMasterParamArrayList,
            listRoleSelectedMasterParam = selected
        )
        // Hidden unless the stored status is false, so a role with no stored answer or with true
        // starts hidden; OnFieldContentChangeComposer later toggles it from the selection.
        val pinText = if (role.contains(Role.POLICY_HOLDER)) {
            FieldText(
                viewModel.policyHolderTextFieldId,
                isVisible = pin?.status == false,
                header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_label_domicile_text_policy_holder),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = 2131100296,
            )
        } else {
            null
        }
        val pinNote = if (role.contains(Role.POLICY_HOLDER)) {
            // The note is verified by DomicileResultFunction, is limited to 100 characters, and
            // starts from the stored note or an empty string.
            FieldInputMultiline(
                viewModel.policyHolderNoteFieldId,
                isVisible = pin?.status == false,
                header = viewModel.resourceUsecase.getString(R.string.label_note),
                content = pin?.note.orEmpty(),
                hint = viewModel.resourceUsecase.getString(R.string.label_note),
                maxLength = 100,
                verifier = DomicileResultFunction(viewModel),
            )
        } else {
            null
        }
        val idnText = if (role.contains(Role.INSURED)) {
            FieldText(
                viewModel.insuredTextFieldId,
                isVisible = idn?.status == false,
                header = viewModel.resourceUsecase.getString(R.string.esub_agent_report_label_domicile_text_insured),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = 2131100296,
            )
        } else {
            null
        }
        val idnNote = if (role.contains(Role.INSURED)) {
            FieldInputMultiline(
                viewModel.insuredNoteFieldId,
                isVisible = idn?.status == false,
                header = viewModel.resourceUsecase.getString(R.string.label_note),
                content = idn?.note.orEmpty(),
                hint = viewModel.resourceUsecase.getString(R.string.label_note),
                maxLength = 100,
                verifier = DomicileResultFunction(viewModel),
            )
        } else {
            null
        }
        // filterNotNull drops the fields of absent roles and keeps the order: role select, policy
        // holder text and note, insured text and note.
        val l = arrayOf<FieldViewParam?>(roleSelectSingle, pinText, pinNote, idnText, idnNote).filterNotNull()
        val state = EsubAgentReportDomicileState.SubmitField(l)
        return Observable.just(state)
    }

}
