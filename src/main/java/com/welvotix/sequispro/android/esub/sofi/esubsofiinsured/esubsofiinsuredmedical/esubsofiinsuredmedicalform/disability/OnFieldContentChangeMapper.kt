/*
 * Reacts to a field edit on the disability form by updating the dependent fields. Only a change to
 * the role select field has an effect: the subheader text and the note are shown exactly when the
 * insured selection passes isCustomCodeEqual. Every call emits one SubmitField with the resulting
 * list, which is unchanged for edits to other fields.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeMapper(
    private val viewModel: EsubSOFIInsuredMedicalDisabilityViewModelImpl,
) : Function<EsubSOFIInsuredMedicalDisabilityIntent, List<EsubSOFIInsuredMedicalDisabilityState>> {

    override fun apply(intent: EsubSOFIInsuredMedicalDisabilityIntent): List<EsubSOFIInsuredMedicalDisabilityState> {
        val onFieldContentChange = intent as EsubSOFIInsuredMedicalDisabilityIntent.OnFieldContentChange
        val fieldList = onFieldContentChange.lastListFieldViewParam
        val changedFieldId = onFieldContentChange.changedFieldId

        val newFieldList = ArrayList(fieldList)

        val changedField = FieldUtil.findFieldById(changedFieldId, fieldList)
        if (changedField != null && changedField.fieldId == viewModel.roleFieldId && changedField is FieldRoleSelectSingle) {
            // A missing INSURED selection is checked as "".
            val disabilityYes = AepUtil.isCustomCodeEqual(
                viewModel.localMasterParamUsecase,
                changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: "",
            )
            val formDisabilityDescriptionIndex = FieldUtil.indexOfFieldById(
                viewModel.textFieldId,
                newFieldList,
            )
            val formDisabilityNoteIndex = FieldUtil.indexOfFieldById(
                viewModel.multilineFieldId,
                newFieldList,
            )
            // Assumes both fields are in the list with the types InitMapper gives them. Another
            // type at either index makes the cast throw ClassCastException, which ends the state
            // stream with an Error state.
            val formDisabilityDescription = newFieldList[formDisabilityDescriptionIndex] as FieldText
            val formDisabilityNote = newFieldList[formDisabilityNoteIndex] as FieldInputMultiline
            newFieldList[formDisabilityDescriptionIndex] = formDisabilityDescription.copy(
                isVisible = disabilityYes,
            )
            // When the note's visibility stays the same, its content and error are kept; when it
            // flips either way, both are reset to "". Example: a visible note holding "abc" whose
            // selection now fails the check becomes hidden with empty content and no error.
            val isHasVisible = formDisabilityNote.isVisible
            val isEqualVisible = isHasVisible == disabilityYes
            newFieldList[formDisabilityNoteIndex] = formDisabilityNote.copy(
                isVisible = disabilityYes,
                error = if (isEqualVisible) {
                    formDisabilityNote.error
                } else {
                    ""
                },
                content = if (isEqualVisible) {
                    formDisabilityNote.content
                } else {
                    ""
                },
            )
        }
        return listOf(
            EsubSOFIInsuredMedicalDisabilityState.SubmitField(newFieldList),
        )
    }
}
