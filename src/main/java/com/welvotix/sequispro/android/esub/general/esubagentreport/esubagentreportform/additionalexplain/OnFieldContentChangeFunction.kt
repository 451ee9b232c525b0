/*
 * Reacts to a field change by recomputing the visibility of the role-dependent fields. Only a
 * change to the role selector has an effect. For each of policy holder and insured that has a
 * selection, the role's label and note are shown when its custom code passes
 * AepUtil.isCustomCodeEqual, and hidden otherwise. Every path emits one SubmitField state, with
 * the list unchanged for other fields or an unknown id.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain


import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeFunction(
  private val viewModel: EsubAgentReportAdditionalExplainViewModelImpl,
) : Function<EsubAgentReportAdditionalExplainIntent, Observable<EsubAgentReportAdditionalExplainState>> {
  override fun apply(intent: EsubAgentReportAdditionalExplainIntent): Observable<EsubAgentReportAdditionalExplainState> {
    val onFieldContentChange = intent as EsubAgentReportAdditionalExplainIntent.OnFieldContentChange
    val originalFields = onFieldContentChange.lastListFieldViewParam
    val fields = originalFields.toMutableList()

    // An id not in the list ends here, and the fields are returned as they were.
    val field = FieldUtil.findFieldById(onFieldContentChange.changedFieldId, originalFields)
      ?: return Observable.just(EsubAgentReportAdditionalExplainState.SubmitField(fields))
    when (field.viewType) {
      viewModel.roleSelectFieldId -> {
        if (field is FieldRoleSelectSingle) {
          // A role with no entry or a null selection leaves its label and note untouched.
          val isPolicyHolder = field.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
          val isInsured = field.listRoleSelectedMasterParam?.get(Role.INSURED) != null
          if (isPolicyHolder) {
            val masterParamId = field.listRoleSelectedMasterParam
              ?.get(Role.POLICY_HOLDER)
              ?.customCode
              ?: ""
            val isVisible = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, masterParamId)
            val indexPolicyHolderTextField = FieldUtil.indexOfFieldById(viewModel.policyHolderTextFieldId, fields)
            val indexPolicyHolderNoteField = FieldUtil.indexOfFieldById(viewModel.policyHolderNoteFieldId, fields)
            // When the note's visibility flips, its content and error are cleared, so hiding
            // discards typed text and showing it again starts empty. For example, a visible note
            // with text switched to hidden becomes isVisible false with content "" and error "".
            // An unchanged visibility keeps both.
            fields[indexPolicyHolderTextField] = (fields[indexPolicyHolderTextField] as FieldText)
              .copy(isVisible = isVisible)
            (fields[indexPolicyHolderNoteField] as FieldInputMultiline).let { fieldInputMultiline ->
              fields[indexPolicyHolderNoteField] = fieldInputMultiline
                .copy(
                  isVisible = isVisible,
                  error = if (fieldInputMultiline.isVisible == isVisible) fieldInputMultiline.error else "",
                  content = if (fieldInputMultiline.isVisible == isVisible) fieldInputMultiline.content else "",
                )
            }
          }
          // Same rules as the policy holder block, applied on their own to the insured label and
          // note.
          if (isInsured) {
            val masterParamId = field.listRoleSelectedMasterParam
              ?.get(Role.INSURED)
              ?.customCode
              ?: ""
            val isVisible = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, masterParamId)
            val indexInsuredTextField = FieldUtil.indexOfFieldById(viewModel.insuredTextFieldId, fields)
            val indexInsuredNoteField = FieldUtil.indexOfFieldById(viewModel.insuredNoteFieldId, fields)
            fields[indexInsuredTextField] = (fields[indexInsuredTextField] as FieldText)
              .copy(isVisible = isVisible)
            (fields[indexInsuredNoteField] as FieldInputMultiline).let { fieldInputMultiline ->
              fields[indexInsuredNoteField] = fieldInputMultiline
                .copy(
                  isVisible = isVisible,
                  error = if (fieldInputMultiline.isVisible == isVisible) fieldInputMultiline.error else "",
                  content = if (fieldInputMultiline.isVisible == isVisible) fieldInputMultiline.content else "",
                )
            }
          }
        }
      }
      else -> Unit
    }

    // The emitted list is a new mutable copy, so the intent's lastListFieldViewParam list itself
    // is never modified here.
    return Observable.just(EsubAgentReportAdditionalExplainState.SubmitField(fields))
  }
}
