/*
 * Handles the save action for the insured diagnose-disease form. It recomputes each field's error
 * from the submitted field list. Only when no field is left with an error does it write the ten
 * disease groups into the medical part of the chosen insured's record. The view model feeds each
 * ClickSave intent through this function, and any exception thrown here becomes an Error state in
 * that pipeline. The result is Verified with the updated SOFI, SubmitField with the fields
 * carrying their new errors, or nothing when no record exists for the form.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease.EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl.Companion.isInsuredCustomCodeSelected

import io.reactivex.rxjava3.functions.Function


/**
 * Holds the view model only to read its field ids, use cases and shared helpers; it keeps no state
 * of its own between calls.
 */
internal class ClickSaveComposer(
    private val viewModel: EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl
): Function<Any, List<EsubSOFIInsuredMedicalDiagnoseDiseaseState>> {

    override fun apply(intent: Any): List<EsubSOFIInsuredMedicalDiagnoseDiseaseState> {
        // The cast throws for any other intent type; the view model routes only ClickSave intents
        // here.
        val clickSave = intent as EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.ClickSave
        val fieldList = clickSave.lastListFieldViewParam

        // Works on a copy so the intent's list is not modified; replaced entries keep their
        // positions, so index i in the copy still matches index i in fieldList.
        val copiedList = arrayListOf<FieldViewParam>()
        copiedList.addAll(fieldList)

        fieldList.forEachIndexed { index, it ->
            val errorText = when(it.fieldId) {
                viewModel.enteNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.enteSelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.nerveNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.nerveSelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.respiratoryNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.respiratorySelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.heartNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.heartSelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.indigestionNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.indigestionSelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.hormonalNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.hormonalSelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.urinaryNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.urinarySelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.cancerNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.cancerSelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.jointNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.jointSelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                viewModel.otherNoteId -> {
                    if (isInsuredCustomCodeSelected(viewModel, viewModel.otherSelectId, fieldList, Role.INSURED)) it.value2 else ""
                }
                else -> it.value2
            }
            // Only fields whose error actually changes are rebuilt with FieldUtil.withError; the
            // others keep the same object.
            if (it.error != errorText) {
                copiedList[index] = FieldUtil.withError(it, errorText)
            }
        }

        // Saving needs a non-empty list with no field left in error; an empty list or any error
        // falls through to SubmitField so the form can show the errors.
        if (copiedList.isNotEmpty() && copiedList.find { it.error.isNotEmpty() } == null) {
            // Verified
            val esubPointer = viewModel.esubSOFIUsecase.getEsubForForm(clickSave.esubSOFI, clickSave.esubSOFIInsuredFormType) ?: let {
                return emptyList<EsubSOFIInsuredMedicalDiagnoseDiseaseState>()
            }
            // Each of the ten disease entries is replaced, not merged: a group with no selection
            // is stored as null by buildRoleStatusMap. A missing medical block starts from an
            // empty Esub.Medical().
            val esub = esubPointer.copy(
                medical = (esubPointer.medical ?: Esub.Medical())
                    .copy(
                        diseaseEnte = viewModel.buildRoleStatusMap(copiedList, viewModel.enteSelectId, viewModel.enteNoteId),
                        diseaseNerve = viewModel.buildRoleStatusMap(copiedList, viewModel.nerveSelectId, viewModel.nerveNoteId),
                        diseaseRespiratory = viewModel.buildRoleStatusMap(copiedList, viewModel.respiratorySelectId, viewModel.respiratoryNoteId),
                        diseaseHeart = viewModel.buildRoleStatusMap(copiedList, viewModel.heartSelectId, viewModel.heartNoteId),
                        diseaseIndigestion = viewModel.buildRoleStatusMap(copiedList, viewModel.indigestionSelectId, viewModel.indigestionNoteId),
                        diseaseHormonal = viewModel.buildRoleStatusMap(copiedList, viewModel.hormonalSelectId, viewModel.hormonalNoteId),
                        diseaseUrinary = viewModel.buildRoleStatusMap(copiedList, viewModel.urinarySelectId, viewModel.urinaryNoteId),
                        diseaseCancer = viewModel.buildRoleStatusMap(copiedList, viewModel.cancerSelectId, viewModel.cancerNoteId),
                        diseaseJointDisorder = viewModel.buildRoleStatusMap(copiedList, viewModel.jointSelectId, viewModel.jointNoteId),
                        diseaseOther = viewModel.buildRoleStatusMap(copiedList, viewModel.otherSelectId, viewModel.otherNoteId),
                    )
            )
            // Puts the updated record back into the slot for the form type; any other type throws,
            // and the view model's onErrorReturn turns that into an Error state.
            val sofi = when(clickSave.esubSOFIInsuredFormType) {
                EsubSOFIInsuredFormType.MOTHER -> clickSave.esubSOFI.copy(sofiMother = esub)
                EsubSOFIInsuredFormType.FATHER -> clickSave.esubSOFI.copy(sofiFather = esub)
                EsubSOFIInsuredFormType.CHILD -> clickSave.esubSOFI.copy(sofiChildren = esub)
                else -> throw Exception("Invalid Type")
            }
            // After a successful save, clears the stored errors for this form's diagnose-disease
            // section under the insured module, starting from an empty Esub when the SOFI has
            // none.
            val errorSection = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(clickSave.esubSOFIInsuredFormType)
            val newSOFI = sofi.copy(esub = viewModel.esubErrorUsecase.removeError(
                sofi.esub ?: Esub(),
                ErrorModule.INSURED,
                errorSection,
                ErrorSection.SOFI_INSURED_MEDICAL,
                ErrorSection.DIAGNOSE_DISEASE,
            ))
            return listOf(EsubSOFIInsuredMedicalDiagnoseDiseaseState.Verified(newSOFI))
        }

        // Reached when verification fails; the fields carry their recomputed errors so the form
        // can redraw them.
        return listOf(EsubSOFIInsuredMedicalDiagnoseDiseaseState.SubmitField(copiedList))
    }
}
