/*
 * Reacts to a field edit by keeping the note label and note input in step with the INSURED
 * selection. Only a change to the role selector does anything; any other change returns the fields
 * unchanged. It expects the label and note fields built by InitFunction to be in the list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeFunction(
    val viewModel: EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl
): Function<EsubSOFIInsuredMedicalHighRiskActivityIntent, List<EsubSOFIInsuredMedicalHighRiskActivityState>> {
    override fun apply(it: EsubSOFIInsuredMedicalHighRiskActivityIntent): List<EsubSOFIInsuredMedicalHighRiskActivityState> {
        val changeIntent = it as EsubSOFIInsuredMedicalHighRiskActivityIntent.OnFieldContentChange
        val lastFields = changeIntent.lastListFieldViewParam
        val changedFieldId = changeIntent.changedFieldId

        val newFields = ArrayList(lastFields)

        val changedField = FieldUtil.findFieldById(changedFieldId, lastFields)
        // Both the id and the type must match before the selection is read.
        if(changedField?.fieldId == viewModel.roleSelectFieldId && changedField is FieldRoleSelectMultiple) {
            // True only if the INSURED list contains the note-bearing activity; a missing map or
            // entry counts as false.
            val isSelected = changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.any { MasterParamUtil.isSameMasterParam(viewModel.localMasterParamUsecase.getHighRiskActivityWithNote(), it) } ?: false
            val insuredTextIndex = FieldUtil.indexOfFieldById(viewModel.textFieldId, newFields)
            val insuredMultilineIndex = FieldUtil.indexOfFieldById(viewModel.multilineFieldId, newFields)
            val insuredTextField = newFields[insuredTextIndex] as FieldText
            val insuredMultilineField = newFields[insuredMultilineIndex] as FieldInputMultiline
            newFields[insuredTextIndex] = insuredTextField.copy(isVisible = isSelected)
            // Content and error are kept while visibility is unchanged and cleared when it flips.
            // For example, a visible note "abc" whose activity is deselected becomes hidden with
            // content "" and error "", and reselecting the activity brings it back empty.
            newFields[insuredMultilineIndex] = insuredMultilineField.copy(isVisible = isSelected, content = if(insuredMultilineField.isVisible == isSelected) insuredMultilineField.content else "", error = if(insuredMultilineField.isVisible == isSelected) insuredMultilineField.error else "")
        }

        return listOf(
            EsubSOFIInsuredMedicalHighRiskActivityState.SubmitField(newFields)
        )
    }
}
