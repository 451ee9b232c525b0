/*
 * Builds the initial field list for the additional-explanation form from the esub in the Init
 * intent. A single-choice role selector offers the yes and no flags for each listed role,
 * preselected from the saved status. Policy holder and insured each get a label and a note field
 * only when that role is listed. Labels and notes start visible only when the saved status is
 * true, and notes are prefilled with the saved note. The list is emitted once as a SubmitField
 * state, and any intent other than Init makes the cast throw.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain


import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitFunction(
  private val viewModel: EsubAgentReportAdditionalExplainViewModelImpl,
) : Function<EsubAgentReportAdditionalExplainIntent, Observable<EsubAgentReportAdditionalExplainState>> {
  override fun apply(intent: EsubAgentReportAdditionalExplainIntent): Observable<EsubAgentReportAdditionalExplainState> {
    val init = intent as EsubAgentReportAdditionalExplainIntent.Init
    // MASTER PARAM
    val localMasterParam = viewModel.localMasterParamUsecase
    // The order fixes the option order, yes then no, and the same list is handed to the selector's
    // verifier.
    val listOptions = listOf(localMasterParam.yesFlag(), localMasterParam.noFlag())

    // ESUB
    val esub = init.esub
    val statusPolicyHolder = esub.agentReport?.unstatedAdditionalExplanation?.get(Role.POLICY_HOLDER)
    val statusInsured = esub.agentReport?.unstatedAdditionalExplanation?.get(Role.INSURED)

    // LOCALIZATION
    val listRole = viewModel.esubGeneralUsecase.listAssets(esub)
    val roleJoined = viewModel.esubGeneralUsecase.joinFieldValues(listRole)
    // A null spajFormType is passed as an empty string to toEsubFormType. The when covers GENERAL
    // and SOFI, each with its own subtitle resource formatted with roleJoined.
    val resId = when (with(EsubUtil) { (esub.spajFormType ?: "").toEsubFormType() }) {
      EsubFormType.GENERAL -> R.string.esub_agent_report_additional_explanation_subtitle_string
      EsubFormType.SOFI -> R.string.esub_agent_report_additional_explanation_subtitle_sofi_string
    }
    val subtitle = viewModel.resourceUsecase.getFormattedString(resId, roleJoined)

    // ROLE SELECT
    val roleSelect = FieldRoleSelectSingle(
      viewModel.roleSelectFieldId,
      header = subtitle,
      verifier = { viewModel.formVerifierUsecase.verifyListMap(listOptions, it as HashMap<*, MasterParam?>?, true) },
      listMasterParam = listOptions,
      listRoleSelectedMasterParam = hashMapOf<Role, MasterParam?>().apply {
        // Only listed POLICY_HOLDER and INSURED roles get an entry. A missing or null saved status
        // maps to a null selection, true maps to the yes flag and false to the no flag.
        listRole.forEach {
          when (it) {
            Role.POLICY_HOLDER -> {
              put(Role.POLICY_HOLDER, when (statusPolicyHolder?.status) {
                null -> null
                true -> localMasterParam.yesFlag()
                false -> localMasterParam.noFlag()
              })
            }
            Role.INSURED -> {
              put(Role.INSURED, when (statusInsured?.status) {
                null -> null
                true -> localMasterParam.yesFlag()
                false -> localMasterParam.noFlag()
              })
            }
            else -> Unit
          }
        }
      },
    )

    // POLICY HOLDER
    val policyHolderLabel = if (listRole.contains(Role.POLICY_HOLDER)) {
      FieldText(
        fieldId = viewModel.policyHolderTextFieldId,
        isVisible = statusPolicyHolder?.status ?: false,
        header = viewModel.resourceUsecase.getString(R.string.esub_ph_label_string),
        headerFont = 2131296260,
        headerTextSize = 22,
        headerTextColor = 2131100296,
      )
    } else {
      null
    }
    // Note content is capped at 100 characters. The verifier is AdditionalExplainFunction, given 0
    // here and 1 for the insured note.
    val policyHolderNote = if (listRole.contains(Role.POLICY_HOLDER)) {
      FieldInputMultiline(
        fieldId = viewModel.policyHolderNoteFieldId,
        isVisible = statusPolicyHolder?.status ?: false,
        header = viewModel.resourceUsecase.getString(R.string.form_generic_label_note_string),
        hint = viewModel.resourceUsecase.getString(R.string.form_generic_label_note_string),
        content = statusPolicyHolder?.note ?: "",
        maxLength = 100,
        verifier = AdditionalExplainFunction(viewModel, 0),
      )
    } else {
      null
    }

    // INSURED
    val insuredLabel = if (listRole.contains(Role.INSURED)) {
      FieldText(
        fieldId = viewModel.insuredTextFieldId,
        isVisible = statusInsured?.status ?: false,
        header = viewModel.resourceUsecase.getString(R.string.esub_inc_label_string),
        headerFont = 2131296260,
        headerTextSize = 22,
        headerTextColor = 2131100296,
      )
    } else {
      null
    }
    val insuredNote = if (listRole.contains(Role.INSURED)) {
      FieldInputMultiline(
        fieldId = viewModel.insuredNoteFieldId,
        isVisible = statusInsured?.status ?: false,
        header = viewModel.resourceUsecase.getString(R.string.form_generic_label_note_string),
        hint = viewModel.resourceUsecase.getString(R.string.form_generic_label_note_string),
        content = statusInsured?.note ?: "",
        maxLength = 100,
        verifier = AdditionalExplainFunction(viewModel, 1),
      )
    } else {
      null
    }

    // filterNotNull keeps the order: selector, policy holder label and note, then insured label
    // and note. For example, with only INSURED listed the result is selector, insured label,
    // insured note.
    val fields = listOf(
      roleSelect,
      policyHolderLabel,
      policyHolderNote,
      insuredLabel,
      insuredNote,
    ).filterNotNull()

    return Observable.just(EsubAgentReportAdditionalExplainState.SubmitField(fields))
  }
}
