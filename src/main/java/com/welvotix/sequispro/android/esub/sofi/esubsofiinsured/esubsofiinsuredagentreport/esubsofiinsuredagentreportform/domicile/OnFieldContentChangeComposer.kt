/*
 * Reacts to a field edit by showing or hiding the domicile label and note when the role selector
 * changes. Any answer other than the yes flag shows them, while a yes answer or no answer at all
 * hides them. The note keeps its content and error while its visibility stays the same and loses
 * both when it flips. Every call emits one SubmitField with the resulting list, whether or not
 * anything changed.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeComposer(
    val viewModel: EsubSOFIInsuredAgentReportDomicileViewModelImpl
) : Function<EsubSOFIInsuredAgentReportDomicileIntent, Iterable<EsubSOFIInsuredAgentReportDomicileState>> {
    override fun apply(t: EsubSOFIInsuredAgentReportDomicileIntent): Iterable<EsubSOFIInsuredAgentReportDomicileState> {
        val onFieldContentChangeData = t as EsubSOFIInsuredAgentReportDomicileIntent.OnFieldContentChange

        val fieldParamsChanged = onFieldContentChangeData.lastListFieldViewParam.toMutableList()
        val changedField =
            FieldUtil.findFieldById(onFieldContentChangeData.changedFieldId, onFieldContentChangeData.lastListFieldViewParam)
        // Only an edit to the selector matters; any other change returns the list as it came in.
        // The selector is matched by comparing its viewType with roleSelectFieldId.
        if (changedField != null && changedField.viewType == viewModel.roleSelectFieldId && changedField is FieldRoleSelectSingle) {
            val listRoleSelected = changedField.listRoleSelectedMasterParam

            val localMasterParamUsecase = viewModel.localMasterParamUsecase
            // With no insured selection, the code falls back to the yes flag's code, so the fields
            // end up hidden.
            val roleSelectedCustomCode =
                listRoleSelected?.get(Role.INSURED)?.customCode
                    ?: localMasterParamUsecase.yesFlag().customCode

            val isCustomCodeEqual =
                roleSelectedCustomCode == localMasterParamUsecase.yesFlag().customCode

            // Both the label and the note must be in the list, because the index lookups and the
            // casts that follow rely on it.
            val textFieldIndex =
                FieldUtil.indexOfFieldById(viewModel.textFieldId, fieldParamsChanged)
            val inputMultilineFieldIndex =
                FieldUtil.indexOfFieldById(viewModel.multilineFieldId, fieldParamsChanged)

            val textField = fieldParamsChanged[textFieldIndex] as FieldText
            val inputMultilineField =
                fieldParamsChanged[inputMultilineFieldIndex] as FieldInputMultiline

            val newVisibility = !isCustomCodeEqual
            fieldParamsChanged[textFieldIndex] = textField.copy(
                isVisible = newVisibility
            )

            val oldVisibility = inputMultilineField.isVisible
            // Example: changing from yes to no flips the note from hidden to visible, so its text
            // and error start empty. Choosing no again keeps both visibilities true and keeps what
            // was typed.
            fieldParamsChanged[inputMultilineFieldIndex] = inputMultilineField.copy(
                isVisible = newVisibility,
                error = if (oldVisibility == newVisibility) {
                    inputMultilineField.error
                } else {
                    ""
                },
                content = if (oldVisibility == newVisibility) {
                    inputMultilineField.content
                } else {
                    ""
                }
            )
        }

        return listOf(
            EsubSOFIInsuredAgentReportDomicileState.SubmitField(
                listFieldViewParam = fieldParamsChanged
            )
        )
    }
}
