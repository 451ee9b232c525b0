/*
 * Handles the save intent for the insured BMIS medical form by re-checking every field, then
 * either sending the fields back or writing the answers into the submission. Each field's value2
 * is compared with its error, and a differing field is replaced through FieldUtil.withError. The
 * multiline field only takes value2 while the insured's role choice passes
 * AepUtil.isCustomCodeEqual. If any field then holds an error, a SubmitField state is returned.
 * Otherwise height, weight, role status and note are built into Esub.Medical and placed in the
 * slot chosen by the form type, and a Verified state is returned after old INSURED errors are
 * removed.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISIntent.ClickSave
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISState.SubmitField
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISState.Verified

import io.reactivex.rxjava3.functions.Function

/**
 * Field ids are read from viewModel, so they must match the ids InitMapper gave the fields.
 */
internal class ClickSaveMapper(private val viewModel: EsubSOFIInsuredMedicalBMISViewModelImpl): Function<EsubSOFIInsuredMedicalBMISIntent, List<EsubSOFIInsuredMedicalBMISState>> {
    override fun apply(intent: EsubSOFIInsuredMedicalBMISIntent): List<EsubSOFIInsuredMedicalBMISState> {
        // Unchecked cast: any other intent type throws ClassCastException before any work is done.
        intent as ClickSave

        // Work on a copy so intent.lastListFieldViewParam is never mutated; indexes match because the copy
        // keeps the same order.
        val enteredFields = intent.lastListFieldViewParam.toMutableList()

        // check all fields if match with field content
        intent.lastListFieldViewParam.forEachIndexed { index, field ->
            var contentValue = ""
            when (field.fieldId) {
                // The expected error of the multiline field stays empty unless the insured's
                // answer passes isCustomCodeEqual, so the note only counts while that answer is
                // chosen.
                viewModel.multilineFieldId -> {
                    // special handling for multiline
                    val roleSelectSingle = FieldUtil.findFieldById(viewModel.roleFieldId,
                        intent.lastListFieldViewParam)
                    // if field not found or not RoleSelectSingle, leave content empty
                    if (roleSelectSingle == null || roleSelectSingle !is FieldRoleSelectSingle) {
                        contentValue = ""
                    }
                    // else, check the option selected for the insured
                    else {
                        val masterParam = roleSelectSingle.listRoleSelectedMasterParam
                        // A null map, no insured entry or a null master param all give an empty
                        // custom code.
                        val hierchy = masterParam?.get(Role.INSURED)?.customCode ?: ""
                        if (AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase,
                                hierchy)) {
                            contentValue = field.value2
                        }
                    }
                }
                else -> contentValue = field.value2
            }
            // if value is not equal, update the field and remark as altered
            if (field.error != contentValue) {
                // Only differing entries are swapped, so unchanged fields keep the same object at
                // the same index.
                enteredFields[index] =
                    FieldUtil.withError(field, contentValue)
            }
        }

        // An empty field list is sent back as an empty SubmitField and nothing is saved.
        if (enteredFields.isEmpty()) {
            return listOf(SubmitField(enteredFields))
        }

        else if (enteredFields.any { it.error.isNotEmpty() }) {
            // Any field still holding a non-empty error stops the save; the fields are returned as
            // SubmitField and the Esub is not touched.
            return listOf(SubmitField(enteredFields))
        }
        else {
        // no error found

            // get existing
            val esub = viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI,
                intent.esubSOFIInsuredFormType
            )
                ?: return listOf()

            // entered field raw
            val inputFields = enteredFields

            // get height and weight fields
            // if all filled, then can assign
            val multipleField = FieldUtil.findFieldById(viewModel.multipleFieldId,
                inputFields)
            // Only reached when getEsubForForm found an Esub; otherwise an empty list is returned
            // and no state is emitted. No field has an error here, so heightWeight is null only if
            // the multiple field is missing or of another type.
            val heightWeight =
                if (multipleField !is FieldInputMultiple || multipleField.error.isNotEmpty()) {
                    null
                } else {
                    // toIntOrNull turns "170" into 170, but "170.5", "" or a missing sub field
                    // into null.
                    val heightField = multipleField.listInputField.firstOrNull { it.subFieldId == viewModel.heightFieldId }?.content?.toIntOrNull()
                    val weightField = multipleField.listInputField.firstOrNull { it.subFieldId == viewModel.weightFieldId }?.content?.toIntOrNull()
                    // Keyed only by Role.INSURED, and it replaces the stored heightWeight as a
                    // whole.
                    hashMapOf(
                        Role.INSURED to Esub.Medical.HeightWeight(
                            height = heightField,
                            weight = weightField
                        )
                    )
                }

            // get role select field
            val roleSelectSingle = FieldUtil.findFieldById(viewModel.roleFieldId,
                inputFields)
            val roleSelect =
                if (roleSelectSingle !is FieldRoleSelectSingle || roleSelectSingle.error.isNotEmpty()) null else {
                    val roleSelected = roleSelectSingle.listRoleSelectedMasterParam
                    // A null selection map gives null, which also clears weightChange when the
                    // Esub is copied below.
                    if (roleSelected == null) {
                        null
                    } else {
                        // stays null when no role is selected
                        var hashMap: HashMap<Role, Esub.Status>? = null
                        // Each selected role gets a new Esub.Status whose status is
                        // AepUtil.isMatchingCustomCode on that role's code, using "" when its
                        // master param is null.
                        roleSelected.forEach { (role, masterParam) ->
                            if (hashMap == null) {
                                hashMap = HashMap()
                            }
                            hashMap?.let {
                                val item = it[role] ?: Esub.Status()
                                it[role] = item.copy(status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase,
                                    masterParam?.customCode
                                        ?: ""))
                            }
                        }
                        // Null for an empty selection, otherwise one entry per selected role.
                        hashMap
                    }
                }

            // get multiline field
            val multilineField = FieldUtil.findFieldById(viewModel.multilineFieldId,
                inputFields)
            // The note is only stored when roleSelect exists; it goes under Role.INSURED, adding
            // that key if the selection lacked it.
            if (multilineField != null && multilineField is FieldInputMultiline && multilineField.error.isEmpty()) {
                roleSelect?.let {
                    val item = it[Role.INSURED] ?: Esub.Status()
                    roleSelect[Role.INSURED] = item.copy(note = multilineField.content)
                }
            }

            // Copying keeps the other medical fields, while heightWeight and weightChange are
            // overwritten even when null.
            val medical = esub.medical ?: Esub.Medical()
            val newEsub = esub.copy(medical = medical.copy(heightWeight = heightWeight,
                weightChange = roleSelect))

            // put the updated esub into the slot of the insured form type
            val sofi = when (intent.esubSOFIInsuredFormType.ordinal) {
                // Ordinals 1, 2 and 3 pick mother, father and children; any other ordinal,
                // including 0, throws out of apply.
                1 -> intent.esubSOFI.copy(sofiMother = newEsub)
                2 -> intent.esubSOFI.copy(sofiFather = newEsub)
                3 -> intent.esubSOFI.copy(sofiChildren = newEsub)
                else -> throw Exception("Invalid Type")
            }

            // get old verification
            val type = intent.esubSOFIInsuredFormType
            // Looked up by form type and passed to removeError together with ErrorModule.INSURED
            // and both medical sections.
            val oldVerified = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(type)

            // removeError works on the top-level esub of the updated SOFI, or on a new Esub when
            // it is absent; the slot set above is kept as is.
            val esubVerified = sofi.esub ?: Esub()

            // A single Verified state carries the SOFI with the new slot and the cleaned top-level
            // esub.
            return listOf(Verified(sofi.copy(
                esub = viewModel.esubErrorUsecase.removeError(
                    esubVerified,
                    ErrorModule.INSURED,
                    oldVerified,
                    ErrorSection.SOFI_INSURED_MEDICAL,
                    ErrorSection.BMIS
                )
            )))
        }
    }
}
