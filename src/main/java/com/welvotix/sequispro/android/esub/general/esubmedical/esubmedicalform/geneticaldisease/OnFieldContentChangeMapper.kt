/*
 * Updates the form after a row's content changes by showing or hiding the rows that follow the
 * role select answers. Only a change to the role select row has an effect. For each of the policy
 * holder and insured roles that has a selection, the title and note rows become visible exactly
 * when AepUtil.isCustomCodeEqual accepts the selected custom code. Any other change returns the
 * previous rows unchanged in a SubmitField state.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeMapper(private val viewModel: EsubMedicalGeneticalDiseaseViewModelImpl) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        val intent = t as? EsubMedicalGeneticalDiseaseIntent ?: throw ClassCastException()
        val change = intent as EsubMedicalGeneticalDiseaseIntent.OnFieldContentChange

        var fieldVPs: MutableList<FieldViewParam> = ArrayList(change.lastListFieldViewParam)

        // The changed row is found in the previous list, while all updates go to the copy.
        val role = FieldUtil.findFieldById(change.changedFieldId, change.lastListFieldViewParam)

        if (
            role != null && role.viewType == viewModel.roleSelectId && role is FieldRoleSelectSingle
        ) {
            // A role whose key is missing or maps to null is left untouched.
            val isPhSelected =
                role.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
            val isIsSelected =
                role.listRoleSelectedMasterParam?.get(Role.INSURED) != null

            if (isPhSelected) {

                val selectedMasterParam =
                    role.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)

                val isShow = AepUtil.isCustomCodeEqual(
                    viewModel.localMasterParamUsecase,
                    selectedMasterParam?.customCode ?: ""
                )

                // Expects the title and note rows for this role to be in the list, and the casts
                // below assume they are a FieldText and a FieldInputMultiline.
                val fIndex = FieldUtil.indexOfFieldById(viewModel.policyHolderTextId, fieldVPs)
                val fNoteIndex = FieldUtil.indexOfFieldById(viewModel.policyHolderNoteId, fieldVPs)

                val text = fieldVPs[fIndex] as FieldText
                val note = fieldVPs[fNoteIndex] as FieldInputMultiline

                fieldVPs[fIndex] = text.copy(isVisible = isShow)

                // Error and content are kept only when visibility does not change; e.g. a shown
                // note holding text that becomes hidden is reset to empty content and no error,
                // and the same reset happens when it is shown again.
                fieldVPs[fNoteIndex] = note.copy(
                    isVisible = isShow,
                    error = if (note.isVisible == isShow) note.error else "",
                    content = if (note.isVisible == isShow) note.content else ""
                )
            }

            if (isIsSelected) {

                val selectedMasterParam =
                    role.listRoleSelectedMasterParam?.get(Role.INSURED)

                val isShow = AepUtil.isCustomCodeEqual(
                    viewModel.localMasterParamUsecase,
                    selectedMasterParam?.customCode ?: ""
                )

                val fIndex = FieldUtil.indexOfFieldById(viewModel.insuredTextId, fieldVPs)
                val fNoteIndex = FieldUtil.indexOfFieldById(viewModel.insuredNoteId, fieldVPs)

                val text = fieldVPs[fIndex] as FieldText
                val note = fieldVPs[fNoteIndex] as FieldInputMultiline

                fieldVPs[fIndex] = text.copy(isVisible = isShow)

                fieldVPs[fNoteIndex] = note.copy(
                    isVisible = isShow,
                    error = if (note.isVisible == isShow) note.error else "",
                    content = if (note.isVisible == isShow) note.content else ""
                )
            }
        }

        // One state per call, holding the full list whether or not anything changed.
        return listOf(EsubMedicalGeneticalDiseaseState.SubmitField(fieldVPs))
    }
}
