/*
 * Reacts to a field edit on the genetical disease form by showing or hiding the notice and the
 * note to follow the insured's yes/no choice. The edited field is found by changedFieldId. Only a
 * change to the role selector alters the list; any other change returns the last fields unchanged.
 * Either way, the result is a one-element list with a SubmitField state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import com.welvotix.sequispro.android.aep.AepUtil

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeFunction(private val viewModel: EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl) :
    Function<EsubSOFIInsuredMedicalGeneticalDiseaseIntent, Any> {
    override fun apply(t: EsubSOFIInsuredMedicalGeneticalDiseaseIntent): Any {
        t as EsubSOFIInsuredMedicalGeneticalDiseaseIntent.OnFieldContentChange

        val listLastFieldViewParam = t.lastListFieldViewParam
        val listNewFieldViewParam = listLastFieldViewParam.toMutableList()

        when (val fieldViewParam =
            FieldUtil.findFieldById(t.changedFieldId, listLastFieldViewParam)) {
            is FieldRoleSelectSingle -> {
                // Here viewType, not fieldId, is compared with roleFieldId.
                if (fieldViewParam.viewType == viewModel.roleFieldId) {
                    val listRoleSelectedMasterParam = fieldViewParam.listRoleSelectedMasterParam
                    // isYes is true only when the insured's selection matches the custom code. No
                    // selection is checked against an empty code and counts as no.
                    val isYes = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase,
                        listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                    ) == true

                    val indexTextNotice =
                        FieldUtil.indexOfFieldById(viewModel.textFieldId, listNewFieldViewParam)
                    val indexNote = FieldUtil.indexOfFieldById(viewModel.multilineFieldId, listNewFieldViewParam)

                    // These casts assume both fields are in the list with these types, as
                    // InitFunction builds them.
                    val textNotice = listNewFieldViewParam[indexTextNotice] as FieldText
                    val note = listNewFieldViewParam[indexNote] as FieldInputMultiline

                    listNewFieldViewParam[indexTextNotice] = textNotice.copy(
                        isVisible = isYes,
                    )
                    // Example: switching from No to Yes shows the note with empty content and no
                    // error. Selecting Yes while the note is already visible keeps the typed note
                    // and its error.
                    val isVisibleUnchanged = note.isVisible == isYes
                    listNewFieldViewParam[indexNote] = note.copy(
                        isVisible = isYes,
                        error = when (isVisibleUnchanged) {
                            true -> note.error
                            else -> ""
                        },
                        content = when (isVisibleUnchanged) {
                            true -> note.content
                            else -> ""
                        }
                    )
                }
            }
        }

        return listOf(
            EsubSOFIInsuredMedicalGeneticalDiseaseState.SubmitField(
                listNewFieldViewParam
            )
        )
    }
}
