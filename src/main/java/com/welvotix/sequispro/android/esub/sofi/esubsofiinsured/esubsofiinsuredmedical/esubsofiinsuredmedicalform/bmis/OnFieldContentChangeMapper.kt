/*
 * Reacts to a field edit by rebuilding the field list, and only a change to the role selection
 * does anything. That change shows the second caption and the note field when the insured's choice
 * passes AepUtil.isCustomCodeEqual and hides them otherwise. The updated list is returned as a
 * SubmitField state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISState.SubmitField

import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeMapper(private val viewModel: EsubSOFIInsuredMedicalBMISViewModelImpl): Function<EsubSOFIInsuredMedicalBMISIntent, List<EsubSOFIInsuredMedicalBMISState>> {
    override fun apply(intent: EsubSOFIInsuredMedicalBMISIntent): List<EsubSOFIInsuredMedicalBMISState> {
        intent as EsubSOFIInsuredMedicalBMISIntent.OnFieldContentChange

        // get list
        val unchanged = intent.lastListFieldViewParam
        // Edits go to this copy, while lookups use the untouched list.
        val listOfField = unchanged.toMutableList()

        // get field from id
        val field = FieldUtil.findFieldById(intent.changedFieldId,
            unchanged)

        // An unknown changed id, or any field other than the role selection, returns the list
        // unchanged.
        field?.let {
            when (it.fieldId) {
                viewModel.roleFieldId -> if (it is FieldRoleSelectSingle) {
                    // should role multiline field appear
                    val selectedRole = it.listRoleSelectedMasterParam
                    // When there is no insured selection, an empty custom code is passed.
                    val shouldMultilineVisible =
                        AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase,
                            selectedRole?.get(Role.INSURED)?.customCode ?: "")

                    // index of field to modify
                    val multilineIndex = FieldUtil.indexOfFieldById(
                        viewModel.multilineFieldId, listOfField)
                    // Assumes the field with multilineFieldId is a FieldInputMultiline; any other
                    // type throws ClassCastException.
                    val fieldMultiline = listOfField[multilineIndex] as FieldInputMultiline
                    // Content and error are cleared only when visibility flips, as when a visible
                    // note is hidden or a hidden one is shown; if visibility stays the same, both
                    // are kept.
                    listOfField[multilineIndex] = fieldMultiline.copy(
                        isVisible = shouldMultilineVisible,
                        error = if (fieldMultiline.isVisible == shouldMultilineVisible) fieldMultiline.error else "",
                        content = if (fieldMultiline.isVisible == shouldMultilineVisible) fieldMultiline.content else "",
                    )

                    // index of field to modify
                    val text2Index = FieldUtil.indexOfFieldById(
                        viewModel.text2FieldId, listOfField)
                    val fieldText2 = listOfField[text2Index] as FieldText
                    // The second caption always shares the note field's visibility.
                    listOfField[text2Index] = fieldText2.copy(
                        isVisible = shouldMultilineVisible,
                    )
                }
            }
        }

        return listOf(SubmitField(listOfField))
    }
}
