/*
 * Updates the visibility of a group's text and note after one of the three selects changes, then
 * emits the whole field list again as one SubmitField state. The changed field is looked up by id
 * in the intent's last list, and all edits go into a copy of that list. For a select, the INSURED
 * custom code is checked with AepUtil.isCustomCodeEqual, and the result drives the group's text
 * and note. A change to any other field, or an id that is not found, re-emits the list unchanged.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeMapper(private val viewModel: EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl) :
    Function<EsubSOFIInsuredMedicalPhysicalCheckIntent, List<EsubSOFIInsuredMedicalPhysicalCheckState>> {

    override fun apply(t: EsubSOFIInsuredMedicalPhysicalCheckIntent): List<EsubSOFIInsuredMedicalPhysicalCheckState> {
        // Hard cast: any other intent type throws ClassCastException.
        t as EsubSOFIInsuredMedicalPhysicalCheckIntent.OnFieldContentChange
        // Edits replace entries in this copy, so the intent's list is left as it was.
        val listFieldViewParam = ArrayList(t.lastListFieldViewParam)
        val fieldViewParamOld = FieldUtil.findFieldById(
            t.changedFieldId, t.lastListFieldViewParam
        )
        // A changed id with no matching field skips all updates.
        fieldViewParamOld?.let {
            when (it.viewType) {
                viewModel.bloodTransfusionSelectId -> {
                    // A matching viewType is not enough: unless the field is a
                    // FieldRoleSelectSingle, nothing changes.
                    if (fieldViewParamOld is FieldRoleSelectSingle) {
                        // No INSURED choice yields "", which is what isCustomCodeEqual then tests.
                        val selectedId =
                            fieldViewParamOld.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                ?: ""
                        val valid =
                            AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, selectedId)
                        val indexBloodTransfusionText =
                            FieldUtil.indexOfFieldById(
                                viewModel.bloodTransfusionTextId, listFieldViewParam
                            )
                        // The hard cast and the indexing assume the list holds this group's text
                        // field. A field of another type at that index throws ClassCastException.
                        val bloodTransFusionText =
                            listFieldViewParam[indexBloodTransfusionText] as FieldText
                        // The text's visibility always follows the check result.
                        listFieldViewParam[indexBloodTransfusionText] =
                            bloodTransFusionText.copy(isVisible = valid)
                        val indexBloodTransfusionNote =
                            FieldUtil.indexOfFieldById(
                                viewModel.bloodTransfusionNoteId, listFieldViewParam
                            )
                        val bloodTransFusionNote =
                            listFieldViewParam[indexBloodTransfusionNote] as FieldInputMultiline
                        // Content and error are cleared only when visibility flips. For example,
                        // when a visible note with typed text is hidden, it comes back empty if
                        // the choice is switched again.
                        if (bloodTransFusionNote.isVisible != valid) {
                            listFieldViewParam[indexBloodTransfusionNote] = bloodTransFusionNote.copy(
                                isVisible = valid,
                                error = "",
                                content = ""
                            )
                        } else {
                            // When visibility stays the same, the typed content and any error are
                            // kept.
                            listFieldViewParam[indexBloodTransfusionNote] =
                                bloodTransFusionNote.copy(isVisible = valid)
                        }
                    }
                }
                // Same handling for the laboratory test group's text and note.
                viewModel.laboratoryTestSelectId -> {
                    if (fieldViewParamOld is FieldRoleSelectSingle) {
                        val selectedId =
                            fieldViewParamOld.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                ?: ""
                        val valid =
                            AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, selectedId)
                        val indexLaboratoryTestText =
                            FieldUtil.indexOfFieldById(
                                viewModel.laboratoryTestTextId, listFieldViewParam
                            )
                        val laboratoryTestText =
                            listFieldViewParam[indexLaboratoryTestText] as FieldText
                        listFieldViewParam[indexLaboratoryTestText] =
                            laboratoryTestText.copy(isVisible = valid)
                        val indexBloodLaboratoryTestNote =
                            FieldUtil.indexOfFieldById(
                                viewModel.laboratoryTestNoteId, listFieldViewParam
                            )
                        val laboratoryTestNote =
                            listFieldViewParam[indexBloodLaboratoryTestNote] as FieldInputMultiline
                        // Clears the laboratory test note only when its visibility flips.
                        if (laboratoryTestNote.isVisible != valid) {
                            listFieldViewParam[indexBloodLaboratoryTestNote] = laboratoryTestNote.copy(
                                isVisible = valid,
                                error = "",
                                content = ""
                            )
                        } else {
                            listFieldViewParam[indexBloodLaboratoryTestNote] =
                                laboratoryTestNote.copy(isVisible = valid)
                        }
                    }
                }
                // Same handling for the surgeon group's text and note.
                viewModel.surgeonSelectId -> {
                    if (fieldViewParamOld is FieldRoleSelectSingle) {
                        val selectedId =
                            fieldViewParamOld.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                ?: ""
                        val valid =
                            AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, selectedId)
                        val indexSurgeonText =
                            FieldUtil.indexOfFieldById(
                                viewModel.surgeonTextId, listFieldViewParam
                            )
                        val surgeonText =
                            listFieldViewParam[indexSurgeonText] as FieldText
                        listFieldViewParam[indexSurgeonText] =
                            surgeonText.copy(isVisible = valid)
                        val indexSurgeonNote =
                            FieldUtil.indexOfFieldById(
                                viewModel.surgeonNoteId, listFieldViewParam
                            )
                        val surgeonNote =
                            listFieldViewParam[indexSurgeonNote] as FieldInputMultiline
                        // Clears the surgeon note only when its visibility flips.
                        if (surgeonNote.isVisible != valid) {
                            listFieldViewParam[indexSurgeonNote] = surgeonNote.copy(
                                isVisible = valid,
                                error = "",
                                content = ""
                            )
                        } else {
                            listFieldViewParam[indexSurgeonNote] =
                                surgeonNote.copy(isVisible = valid)
                        }
                    }
                }
            }
        }

        // Exactly one SubmitField state is emitted, even when no field changed.
        return listOf(
            EsubSOFIInsuredMedicalPhysicalCheckState.SubmitField(
                listFieldViewParam = listFieldViewParam
            )
        )
    }
}
