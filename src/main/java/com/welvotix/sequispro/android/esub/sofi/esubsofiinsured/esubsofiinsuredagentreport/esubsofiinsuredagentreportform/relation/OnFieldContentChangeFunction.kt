/*
 * Keeps each note group in step with its role select while the user edits. When the changed field
 * is either role select, the paired header text and note are shown exactly when isCustomCodeEqual
 * accepts the INSURED selection. The note's content and error are cleared whenever its visibility
 * flips. A change to any other field, or an id that is not found, leaves the list as it was, and
 * one SubmitField state is returned in every case.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeFunction(
    private val viewModel: EsubSOFIInsuredAgentReportRelationViewModelImpl,
) : Function<EsubSOFIInsuredAgentReportRelationIntent, List<EsubSOFIInsuredAgentReportRelationState>> {
    override fun apply(intent: EsubSOFIInsuredAgentReportRelationIntent): List<EsubSOFIInsuredAgentReportRelationState> {
        intent as EsubSOFIInsuredAgentReportRelationIntent.OnFieldContentChange
        // Edits go into a mutable copy. The lookup below reads the intent's list, which holds the
        // same fields before any replacement.
        val fieldList = intent.lastListFieldViewParam.toMutableList()
        val field = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)
        if (field != null) {
            if (field.fieldId == viewModel.roleSelectFieldId) {
                if (field is FieldRoleSelectSingle) {
                    // A missing selection becomes "" before the check.
                    val customCodeSelected =
                        isCustomCodeEqual(viewModel.localMasterParamUsecase,
                            field.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                        )
                    val textFieldIndex = FieldUtil.indexOfFieldById(viewModel.textFieldId, fieldList)
                    val multilineFieldIndex =
                        FieldUtil.indexOfFieldById(viewModel.multilineFieldId, fieldList)
                    // These casts expect a FieldText and a FieldInputMultiline under these ids, as
                    // InitFunction builds them. Any other type throws ClassCastException.
                    val textField = fieldList[textFieldIndex] as FieldText
                    val multilineField = fieldList[multilineFieldIndex] as FieldInputMultiline
                    fieldList[textFieldIndex] = textField.copy(
                        isVisible = customCodeSelected
                    )
                    // Content and error survive only when visibility is unchanged. A visible note
                    // with text stays as it is if the selection still passes, but once hidden it
                    // is emptied and loses its error. A hidden note that is shown again starts
                    // empty.
                    fieldList[multilineFieldIndex] = multilineField.copy(
                        isVisible = customCodeSelected,
                        content = if (multilineField.isVisible == customCodeSelected) multilineField.content else "",
                        error = if (multilineField.isVisible == customCodeSelected) multilineField.error else ""
                    )
                }
            } else if (field.fieldId == viewModel.familyRoleSelectFieldId) {
                // Applies the same toggle to the family group, using its own text and note ids.
                if (field is FieldRoleSelectSingle) {
                    val customCodeSelected =
                        isCustomCodeEqual(viewModel.localMasterParamUsecase,
                            field.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                        )
                    val textFieldIndex =
                        FieldUtil.indexOfFieldById(viewModel.familyTextFieldId, fieldList)
                    val multilineFieldIndex =
                        FieldUtil.indexOfFieldById(viewModel.familyMultilineFieldId, fieldList)
                    val textField = fieldList[textFieldIndex] as FieldText
                    val multilineField = fieldList[multilineFieldIndex] as FieldInputMultiline
                    fieldList[textFieldIndex] = textField.copy(
                        isVisible = customCodeSelected
                    )
                    fieldList[multilineFieldIndex] = multilineField.copy(
                        isVisible = customCodeSelected,
                        content = if (multilineField.isVisible == customCodeSelected) multilineField.content else "",
                        error = if (multilineField.isVisible == customCodeSelected) multilineField.error else ""
                    )
                }
            }
        }
        // SubmitField is sent even when nothing changed.
        return listOf(EsubSOFIInsuredAgentReportRelationState.SubmitField(fieldList))
    }
}
