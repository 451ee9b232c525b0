/*
 * Handles a save click on the additional-explanation form. It first re-derives each field's error
 * from the last submitted field list. If the list is empty or any field carries an error, it
 * returns the fields as a SubmitField state so the form can show them. Otherwise it builds a
 * per-role status map from the role selector and the two note fields and writes it into the esub's
 * agent report. It then emits a Verified state holding that esub after removeError for the
 * AGENT_REPORT module and ADDITIONAL_EXPLAIN section. Any intent other than ClickSave makes the
 * cast throw.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain


import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction(
  private val viewModel: EsubAgentReportAdditionalExplainViewModelImpl,
) : Function<EsubAgentReportAdditionalExplainIntent, Observable<EsubAgentReportAdditionalExplainState>> {
  override fun apply(intent: EsubAgentReportAdditionalExplainIntent): Observable<EsubAgentReportAdditionalExplainState> {
    val clickSave = intent as EsubAgentReportAdditionalExplainIntent.ClickSave
    val originalFields = clickSave.lastListFieldViewParam
    // Edits go into this copy by index, while lookups during the loop read originalFields, so the
    // indexes of both lists stay aligned.
    var fields = originalFields.toMutableList()

    // VALIDATE
    for ((i, field) in originalFields.withIndex()) {
      // A note field's new error is empty when the role selector is missing or is not a
      // FieldRoleSelectSingle. It is also empty when the role's chosen custom code fails
      // AepUtil.isCustomCodeEqual; a missing selection is checked as the empty code. Every other
      // field takes value2 unconditionally.
      val newError = when (field.viewType) {
        viewModel.policyHolderNoteFieldId -> {
          val roleSelect = FieldUtil.findFieldById(viewModel.roleSelectFieldId, originalFields)
          if (roleSelect is FieldRoleSelectSingle) {
            val ph = roleSelect.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode
              ?: ""
            if (AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, ph)) {
              field.value2
            } else {
              ""
            }
          } else {
            ""
          }
        }
        viewModel.insuredNoteFieldId -> {
          val roleSelect = FieldUtil.findFieldById(viewModel.roleSelectFieldId, originalFields)
          if (roleSelect is FieldRoleSelectSingle) {
            val i = roleSelect.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
              ?: ""
            if (AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, i)) {
              field.value2
            } else {
              ""
            }
          } else {
            ""
          }
        }
        else -> field.value2
      }
      // Only fields whose error actually changes are replaced through FieldUtil.withError; the
      // others keep the very same object.
      if (field.error != newError) {
        fields[i] = FieldUtil.withError(field, newError)
      }
    }
    // An empty field list counts as failing, so a save with no fields never reaches Verified.
    val hasError = fields.isEmpty() || fields.any { field ->
      field.error.isNotEmpty()
    }
    if (hasError) {
      return Observable.just(EsubAgentReportAdditionalExplainState.SubmitField(fields))
    }
    // VALIDATION SUCCEED
    val earlierEsub = clickSave.esub
    var originalUnstatedAdditionalExplanation: HashMap<Role, Esub.Status?>? = null
    // The map is created on the first selected role. If the selector is absent, has an error, or
    // has a null or empty selection map, it stays null, and unstatedAdditionalExplanation is then
    // written as null.
    FieldUtil.findFieldById(viewModel.roleSelectFieldId, fields).let {
      if (it is FieldRoleSelectSingle && it.error.isEmpty()) {
        it.listRoleSelectedMasterParam?.forEach { (key, value) ->
          val statusMap = originalUnstatedAdditionalExplanation ?: HashMap()
          originalUnstatedAdditionalExplanation = statusMap
          // Every entry of the selection map gets a status, including a role mapped to null, which
          // is checked as the empty code through AepUtil.isMatchingCustomCode.
          val exStatus = statusMap[key] ?: Esub.Status()
          val newStatus = value?.customCode
            ?: ""
          statusMap[key] =
            exStatus.copy(status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, newStatus))
        }
      }
    }
    // A note is attached only when the status map already exists and the note field has no error,
    // so a note never creates a role entry on its own.
    FieldUtil.findFieldById(viewModel.policyHolderNoteFieldId, fields).let {
      val statusMap = originalUnstatedAdditionalExplanation
      if (it is FieldInputMultiline && it.error.isEmpty() && statusMap != null) {
        val exStatus = statusMap[Role.POLICY_HOLDER] ?: Esub.Status()
        statusMap[Role.POLICY_HOLDER] = exStatus.copy(note = it.content)
      }
    }
    FieldUtil.findFieldById(viewModel.insuredNoteFieldId, fields).let {
      val statusMap = originalUnstatedAdditionalExplanation
      if (it is FieldInputMultiline && it.error.isEmpty() && statusMap != null) {
        val exStatus = statusMap[Role.INSURED] ?: Esub.Status()
        statusMap[Role.INSURED] = exStatus.copy(note = it.content)
      }
    }
    // When agentReport is null, a new AgentReport holding only the map is created; otherwise the
    // existing report is copied with the map replaced.
    return Observable.just(
      EsubAgentReportAdditionalExplainState.Verified(
        viewModel.esubErrorUsecase.removeError(
          earlierEsub.copy(
            agentReport = earlierEsub.agentReport?.copy(
              unstatedAdditionalExplanation = originalUnstatedAdditionalExplanation,
            ) ?: Esub.AgentReport(
              unstatedAdditionalExplanation = originalUnstatedAdditionalExplanation,
            ),
          ),
          ErrorModule.AGENT_REPORT,
          ErrorSection.ADDITIONAL_EXPLAIN,
        ),
      ),
    )
  }
}
