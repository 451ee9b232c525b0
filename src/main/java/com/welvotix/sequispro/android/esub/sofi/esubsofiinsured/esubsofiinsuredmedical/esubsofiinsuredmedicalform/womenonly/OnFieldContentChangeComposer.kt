/*
 * Shows or hides the follow-up fields of a select after a field changes. When the changed field is
 * the pregnancy or hormonal disease select, an insured answer that passes isYesCustomCode makes
 * its text and input visible; any other answer hides them. Any other change returns the list
 * unchanged inside a new SubmitField.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual as isYesCustomCode

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeComposer(
    private val viewModel: EsubSOFIInsuredMedicalWomenOnlyViewModelImpl
) : Function<EsubSOFIInsuredMedicalWomenOnlyIntent, List<EsubSOFIInsuredMedicalWomenOnlyState>> {

    override fun apply(t: EsubSOFIInsuredMedicalWomenOnlyIntent): List<EsubSOFIInsuredMedicalWomenOnlyState> {
        // Only OnFieldContentChange intents are routed here; any other type would throw
        // ClassCastException.
        val intent = t as EsubSOFIInsuredMedicalWomenOnlyIntent.OnFieldContentChange
        val lastFieldList = intent.lastListFieldViewParam
        // Edits go into this copy by index, and lastFieldList stays unchanged.
        val newFieldList = ArrayList(lastFieldList)

        // When the changed id matches no field, the list is returned unchanged.
        FieldUtil.findFieldById(intent.changedFieldId, lastFieldList)?.let { fieldViewParam ->
            when (fieldViewParam.viewType) {
                viewModel.pregnancySelectFieldId -> {
                    if (fieldViewParam is FieldRoleSelectSingle) {
                        val customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                        val isVisible = isYesCustomCode(viewModel.localMasterParamUsecase, customCode)

                        // The text and month fields must be in the list as FieldText and
                        // FieldInput; otherwise the casts below throw, and the view model turns
                        // that into an Error state.
                        val textIndex = FieldUtil.indexOfFieldById(viewModel.pregnancyTextFieldId, newFieldList)
                        val inputIndex = FieldUtil.indexOfFieldById(viewModel.pregnancyMonthFieldId, newFieldList)

                        val field1: FieldText = newFieldList[textIndex] as FieldText
                        val field2: FieldInput = newFieldList[inputIndex] as FieldInput

                        newFieldList[textIndex] = field1.copy(isVisible = isVisible)
                        // Example: the month is visible with content "7" and an error; choosing an
                        // answer that fails isYesCustomCode hides it and resets the content and
                        // error to "". Choosing an answer with the same visibility keeps both.
                        newFieldList[inputIndex] = field2.copy(
                            isVisible = isVisible,
                            error = if (field2.isVisible==isVisible) field2.error else "",
                            content = if (field2.isVisible==isVisible) field2.content else ""
                        )
                    }
                }

                viewModel.hormonalDiseaseSelectFieldId -> {
                    if (fieldViewParam is FieldRoleSelectSingle) {
                        val customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                        val isVisible = isYesCustomCode(viewModel.localMasterParamUsecase, customCode)

                        // Requires the hormonal disease text field as FieldText and the note as
                        // FieldInputMultiline, or the casts throw.
                        val textIndex = FieldUtil.indexOfFieldById(viewModel.hormonalDiseaseTextFieldId, newFieldList)
                        val inputIndex = FieldUtil.indexOfFieldById(viewModel.hormonalDiseaseNoteFieldId, newFieldList)

                        val field1: FieldText = newFieldList[textIndex] as FieldText
                        val field2: FieldInputMultiline = newFieldList[inputIndex] as FieldInputMultiline

                        newFieldList[textIndex] = field1.copy(isVisible = isVisible)
                        // As with the month, a visibility change clears the note's content and
                        // error, and an unchanged visibility keeps them.
                        newFieldList[inputIndex] = field2.copy(
                            isVisible = isVisible,
                            error = if (field2.isVisible==isVisible) field2.error else "",
                            content = if (field2.isVisible==isVisible) field2.content else ""
                        )
                    }
                }

            }
        }

        // Exactly one SubmitField is emitted for every change, whether or not any field was
        // updated.
        return listOf(EsubSOFIInsuredMedicalWomenOnlyState.SubmitField(listFieldViewParam = newFieldList))
    }

}
