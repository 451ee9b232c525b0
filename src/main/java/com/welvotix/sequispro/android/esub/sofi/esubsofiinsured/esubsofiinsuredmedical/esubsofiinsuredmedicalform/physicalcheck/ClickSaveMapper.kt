/*
 * Validates the physical-check form on save and either builds an updated insured SOFI record or
 * sends the field list back with errors. A first pass over the intent's last field list works out
 * the string handed to FieldUtil.withError for each field. For the three note fields, that string
 * is blanked when the matching select does not pass AepUtil.isCustomCodeEqual. If every field then
 * has an empty error, each select and its note become a per-role Esub.Status map. These maps go
 * into the medical part of the chosen insured person's form, and the physical-check entries are
 * removed from the record's error map.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import io.reactivex.rxjava3.functions.Function

/**
 * Needs the view model for the field ids it matches on and for the use cases that load the form,
 * test custom codes and clear errors.
 */
class ClickSaveMapper(private val viewModel: EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl) :
    Function<EsubSOFIInsuredMedicalPhysicalCheckIntent, List<EsubSOFIInsuredMedicalPhysicalCheckState>> {

    override fun apply(t: EsubSOFIInsuredMedicalPhysicalCheckIntent): List<EsubSOFIInsuredMedicalPhysicalCheckState> {
        // Hard cast: any intent other than ClickSave throws ClassCastException here.
        t as EsubSOFIInsuredMedicalPhysicalCheckIntent.ClickSave
        val agent = t.esubSOFIInsuredFormType
        // Replacements go into this copy. The loop and the select lookups inside it still read the
        // intent's original list, so they see the fields as they were before this save.
        val currentFieldViewParams = ArrayList(t.lastListFieldViewParam)
        for ((i, fieldViewParam) in t.lastListFieldViewParam.withIndex()) {
            // The result is the string passed to FieldUtil.withError for this field.
            val value = when (fieldViewParam.viewType) {
                // The note keeps value2 only when the blood transfusion select exists as a
                // FieldRoleSelectSingle and its INSURED code passes isCustomCodeEqual. A missing
                // select or a missing INSURED choice gives the code "" and the note gets "".
                viewModel.bloodTransfusionNoteId -> {
                    val fieldBloodTransfusionChoice =
                        FieldUtil.findFieldById(
                            viewModel.bloodTransfusionSelectId,
                            t.lastListFieldViewParam
                        ) as? FieldRoleSelectSingle
                    val selectedId =
                        fieldBloodTransfusionChoice?.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                            ?: ""
                    val valid = fieldBloodTransfusionChoice != null &&
                        AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, selectedId)
                    if (valid) fieldViewParam.value2 else ""
                }
                // Same rule for the laboratory test note, keyed on the laboratory test select.
                viewModel.laboratoryTestNoteId -> {
                    val fieldLaboratoryTestChoice =
                        FieldUtil.findFieldById(
                            viewModel.laboratoryTestSelectId,
                            t.lastListFieldViewParam
                        ) as? FieldRoleSelectSingle
                    val selectedId =
                        fieldLaboratoryTestChoice?.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                            ?: ""
                    val valid = fieldLaboratoryTestChoice != null &&
                        AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, selectedId)
                    if (valid) fieldViewParam.value2 else ""
                }
                // Same rule for the surgeon note, keyed on the surgeon select.
                viewModel.surgeonNoteId -> {
                    val fieldSurgeonChoice = FieldUtil.findFieldById(
                        viewModel.surgeonSelectId,
                        t.lastListFieldViewParam
                    ) as? FieldRoleSelectSingle
                    val selectedId =
                        fieldSurgeonChoice?.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                            ?: ""
                    val valid = fieldSurgeonChoice != null &&
                        AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, selectedId)
                    if (valid) fieldViewParam.value2 else ""
                }
                else -> {
                    // Every field that is not one of the three notes passes its value2 through
                    // unchanged.
                    fieldViewParam.value2
                }
            }
            // The field is swapped for FieldUtil.withError's result only when its error differs
            // from the checked value.
            if (fieldViewParam.error != value) {
                currentFieldViewParams[i] = FieldUtil.withError(fieldViewParam, value)
            }
        }
        // Save goes ahead only for a non-empty list whose errors are all empty after the pass
        // above.
        return if (currentFieldViewParams.isNotEmpty() && currentFieldViewParams.all { it.error.isEmpty() }) {
            // If the use case finds no form for this agent, apply returns an empty list and no
            // state is emitted for the save.
            val form = viewModel.esubSOFIUsecase.getEsubForForm(t.esubSOFI, agent) ?: return emptyList()
            // This lookup runs on the list after the error pass, so a select that just received an
            // error is skipped by the takeIf below.
            val bloodTransFusionChoice =
                FieldUtil.findFieldById(
                    viewModel.bloodTransfusionSelectId,
                    currentFieldViewParams
                ) as? FieldRoleSelectSingle
            // The status map stays null when no role is selected
            val bloodTransfusionChoiceStatus =
                bloodTransFusionChoice?.takeIf { it.error.isEmpty() }
                    ?.listRoleSelectedMasterParam?.let {
                        // The source map has distinct role keys, so getOrElse always starts each
                        // role from a default Esub.Status(). The map is dropped to null by takeIf
                        // when the select had no role entries at all.
                        hashMapOf<Role, Esub.Status>().apply {
                            it.forEach { (role, masterParam) ->
                                val status = getOrElse(role) { Esub.Status() }
                                val selectedId = masterParam?.customCode ?: ""
                                val value =
                                    AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, selectedId)
                                // Each role's status flag is the result of
                                // AepUtil.isMatchingCustomCode on its selected code. A role whose
                                // master param is null is tested with "".
                                put(role, status.copy(status = value))
                            }
                        }.takeIf { it.isNotEmpty() }
                    }
            val bloodTransFusionNote =
                (FieldUtil.findFieldById(
                    viewModel.bloodTransfusionNoteId,
                    currentFieldViewParams
                ) as? FieldInputMultiline)?.takeIf { it.error.isEmpty() }
                    ?.run {
                        // The block is run for its side effect: it writes the note content into
                        // the INSURED entry of the choice map, creating a default Status if
                        // INSURED is absent. With no choice map, the note is not stored anywhere.
                        // For example, {INSURED: status true} plus the note "A" becomes {INSURED:
                        // status true, note "A"}.
                        bloodTransfusionChoiceStatus?.let {
                            val status = bloodTransfusionChoiceStatus.getOrElse(Role.INSURED) { Esub.Status() }
                            val note = content
                            bloodTransfusionChoiceStatus[Role.INSURED] = status.copy(note = note)
                        }
                    }
            val laboratoryTestChoice =
                FieldUtil.findFieldById(
                    viewModel.laboratoryTestSelectId,
                    currentFieldViewParams
                ) as? FieldRoleSelectSingle
            // Built the same way as the blood transfusion map, from the laboratory test select.
            val laboratoryTestChoiceStatus =
                laboratoryTestChoice?.takeIf { it.error.isEmpty() }
                    ?.listRoleSelectedMasterParam?.let {
                        hashMapOf<Role, Esub.Status>().apply {
                            it.forEach { (role, masterParam) ->
                                val status = getOrElse(role) { Esub.Status() }
                                val selectedId = masterParam?.customCode ?: ""
                                val value =
                                    AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, selectedId)
                                put(role, status.copy(status = value))
                            }
                        }.takeIf { it.isNotEmpty() }
                    }
            // Stores the laboratory test note into that map's INSURED entry, under the same
            // conditions as the blood transfusion note.
            val laboratoryTestNote =
                (FieldUtil.findFieldById(
                    viewModel.laboratoryTestNoteId,
                    currentFieldViewParams
                ) as? FieldInputMultiline)?.takeIf { it.error.isEmpty() }
                    ?.run {
                        laboratoryTestChoiceStatus?.let {
                            val status = laboratoryTestChoiceStatus.getOrElse(Role.INSURED) { Esub.Status() }
                            val note = content
                            laboratoryTestChoiceStatus[Role.INSURED] = status.copy(note = note)
                        }
                    }
            val surgeonChoice =
                FieldUtil.findFieldById(
                    viewModel.surgeonSelectId,
                    currentFieldViewParams
                ) as? FieldRoleSelectSingle
            // Built the same way, from the surgeon select.
            val surgeonChoiceStatus =
                surgeonChoice?.takeIf { it.error.isEmpty() }
                    ?.listRoleSelectedMasterParam?.let {
                        hashMapOf<Role, Esub.Status>().apply {
                            it.forEach { (role, masterParam) ->
                                val status = getOrElse(role) { Esub.Status() }
                                val selectedId = masterParam?.customCode ?: ""
                                val value =
                                    AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, selectedId)
                                put(role, status.copy(status = value))
                            }
                        }.takeIf { it.isNotEmpty() }
                    }

            // Stores the surgeon note into the surgeon map's INSURED entry when that map exists.
            val surgeonNote =
                (FieldUtil.findFieldById(viewModel.surgeonNoteId, currentFieldViewParams) as? FieldInputMultiline)
                    ?.takeIf { it.error.isEmpty() }
                    ?.run {
                        surgeonChoiceStatus?.let {
                            val status = surgeonChoiceStatus.getOrElse(Role.INSURED) { Esub.Status() }
                            val note = content
                            surgeonChoiceStatus[Role.INSURED] = status.copy(note = note)
                        }
                    }
            // A default Medical is used when the form has none. All three maps are always
            // assigned, so a null map here replaces whatever was stored before.
            var modifiedForm = form.copy(
                medical =
                (form.medical ?: Esub.Medical()).copy(
                    hospitalBloodTransfusion = bloodTransfusionChoiceStatus,
                    hospitalLaboratoriumTest = laboratoryTestChoiceStatus,
                    hospitalSurgeon = surgeonChoiceStatus
                )
            )
            var modifiedEsubSofi: EsubSOFI
            // The agent decides which insured slot of the SOFI record receives the updated form.
            // Any other type throws, and the save is not completed.
            when (agent) {
                EsubSOFIInsuredFormType.MOTHER -> {
                    modifiedEsubSofi = t.esubSOFI.copy(sofiMother = modifiedForm)
                }
                EsubSOFIInsuredFormType.FATHER -> {
                    modifiedEsubSofi = t.esubSOFI.copy(sofiFather = modifiedForm)
                }
                EsubSOFIInsuredFormType.CHILD -> {
                    modifiedEsubSofi = t.esubSOFI.copy(sofiChildren = modifiedForm)
                }
                else -> throw Exception("Invalid Type")
            }
            // Clears this form's physical-check errors under the insured module, starting from an
            // empty Esub when the record has none.
            val section = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(agent)
            val currentErrorMap = modifiedEsubSofi.esub ?: Esub()
            modifiedEsubSofi = modifiedEsubSofi.copy(
                esub = viewModel.esubErrorUsecase.removeError(
                    currentErrorMap,
                    ErrorModule.INSURED,
                    section,
                    ErrorSection.SOFI_INSURED_MEDICAL,
                    ErrorSection.PHYSICAL_CHECK
                )
            )
            // A single Verified state carries the fully updated record.
            listOf(EsubSOFIInsuredMedicalPhysicalCheckState.Verified(modifiedEsubSofi))
        } else {
            // Reached when any field still has an error, and also when the list is empty. The
            // updated list is returned so the view can show the errors.
            listOf(EsubSOFIInsuredMedicalPhysicalCheckState.SubmitField(currentFieldViewParams))
        }
    }


}
