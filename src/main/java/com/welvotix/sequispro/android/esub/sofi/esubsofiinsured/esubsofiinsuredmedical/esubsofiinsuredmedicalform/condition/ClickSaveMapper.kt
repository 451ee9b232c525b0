/*
 * Handles a save click on the medical-condition form, either sending the fields back with errors
 * or writing the yes/no answers into the SOFI submission. Each field first takes its value2 as its
 * error. Any non-empty error, or an empty list, ends with a SubmitField state carrying the updated
 * fields, and nothing is saved. Otherwise the eight yes/no fields are looked up by the view
 * model's ids and turned into role-to-status maps. The INSURED entry of each map is stored in the
 * form's medical data, that esub goes into the slot chosen by the form type, and the page's
 * recorded errors are removed before a Verified state is returned.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.functions.Function

/**
 * Keeps no state of its own; it reads field ids, the yes flag and the esub, verifier and error use
 * cases from the view model on every call.
 */
class ClickSaveMapper(private val viewModel: EsubSOFIInsuredMedicalConditionViewModelImpl)  : Function<EsubSOFIInsuredMedicalConditionIntent, List<EsubSOFIInsuredMedicalConditionState>> {

    /**
     * Casts to ClickSave, so any other intent type throws ClassCastException. It also throws for a
     * form type whose ordinal is not 1, 2 or 3.
     */
    override fun apply(intent: EsubSOFIInsuredMedicalConditionIntent): List<EsubSOFIInsuredMedicalConditionState> {
        val lastListFieldVieWParam = (intent as EsubSOFIInsuredMedicalConditionIntent.ClickSave).lastListFieldViewParam
        // Mutable copy with the same indices as the input; only entries whose error changes are
        // replaced, and the rest keep their original objects.
        val listNewError = lastListFieldVieWParam.toMutableList()

        for ((index, fieldViewParam) in lastListFieldVieWParam.withIndex()) {
            val fieldViewParamValue = fieldViewParam.value2
            // value2 is copied into error whenever the two differ, so after this loop every
            // field's error equals its value2. For example, a field with error "" and value2
            // "Required" becomes a copy whose error is "Required".
            if (fieldViewParam.error != fieldViewParamValue) {
                val newFieldViewParam = FieldUtil.withError(fieldViewParam, fieldViewParamValue)
                listNewError[index] = newFieldViewParam
            }
        }

        // Validation gate: the list built above is returned as SubmitField, so the new errors
        // reach the state even though nothing is saved.
        if (listNewError.isEmpty() || listNewError.any { it.error.isNotEmpty() }) {
            return listOf(EsubSOFIInsuredMedicalConditionState.SubmitField(listNewError))
        }

        // When the use case finds no esub for this SOFI and form type, no state is emitted at all.
        val esubForForm = viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType)
            ?: return emptyList()
        // as? yields null when the id is not found or belongs to another field type, and the
        // cancer status then stays null.
        val cancerFieldRoleSelectSingle = FieldUtil.findFieldById(
            viewModel.cancerFieldId,
            listNewError
        ) as? FieldRoleSelectSingle
        // The map is created only on the first entry, so a null or empty selection map gives null
        // rather than an empty map. Each role gets a default Status copied with its first property
        // set to whether the selected code equals the yes flag's code, and its second set to null;
        // a null selection is compared as an empty code. Example: INSURED with the yes flag
        // selected gives a Status whose first property is true, and with the no flag, false.
        val cancerMedicalConditionStatusHashMap =
            if (cancerFieldRoleSelectSingle != null && cancerFieldRoleSelectSingle.error.isEmpty()) {
                cancerFieldRoleSelectSingle.listRoleSelectedMasterParam?.let { roleSelectedMasterParams ->
                    var statusHashMap : HashMap<Role, Esub.Status>? = null
                    roleSelectedMasterParams.forEach { (role, selectedMasterParam) ->
                        if (statusHashMap == null) {
                            statusHashMap = HashMap<Role, Esub.Status>()
                        }
                        // Roles are unique keys of the source map, so this lookup never finds an
                        // earlier entry and the default Status is always the starting point.
                        val status = statusHashMap!![role] ?: Esub.Status()
                        statusHashMap!![role] = status.copy(
                            (selectedMasterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode,
                            null
                        )
                    }
                    statusHashMap
                }
            } else {
                null
            }
        // Same lookup and map building as for cancer, applied to the continuous-pain field id.
        val continuousPainFieldRoleSelectSingle = FieldUtil.findFieldById(
            viewModel.continuousPainFieldId,
            listNewError
        ) as? FieldRoleSelectSingle
        val continuousPainMedicalConditionStatusHashMap =
            if (continuousPainFieldRoleSelectSingle != null && continuousPainFieldRoleSelectSingle.error.isEmpty()) {
                continuousPainFieldRoleSelectSingle.listRoleSelectedMasterParam?.let { roleSelectedMasterParams ->
                    var statusHashMap : HashMap<Role, Esub.Status>? = null
                    roleSelectedMasterParams.forEach { (role, selectedMasterParam) ->
                        if (statusHashMap == null) {
                            statusHashMap = HashMap<Role, Esub.Status>()
                        }
                        val status = statusHashMap!![role] ?: Esub.Status()
                        statusHashMap!![role] = status.copy(
                            (selectedMasterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode,
                            null
                        )
                    }
                    statusHashMap
                }
            } else {
                null
            }
        // Same derivation again, for the fatigue field id.
        val fatigueFieldRoleSelectSingle = FieldUtil.findFieldById(
            viewModel.fatigueFieldId,
            listNewError
        ) as? FieldRoleSelectSingle
        val fatigueMedicalConditionStatusHashMap =
            if (fatigueFieldRoleSelectSingle != null && fatigueFieldRoleSelectSingle.error.isEmpty()) {
                fatigueFieldRoleSelectSingle.listRoleSelectedMasterParam?.let { roleSelectedMasterParams ->
                    var statusHashMap : HashMap<Role, Esub.Status>? = null
                    roleSelectedMasterParams.forEach { (role, selectedMasterParam) ->
                        if (statusHashMap == null) {
                            statusHashMap = HashMap<Role, Esub.Status>()
                        }
                        val status = statusHashMap!![role] ?: Esub.Status()
                        statusHashMap!![role] = status.copy(
                            (selectedMasterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode,
                            null
                        )
                    }
                    statusHashMap
                }
            } else {
                null
            }
        // Same derivation, for the abnormal-bleeding field id.
        val abnormalBleedingFieldRoleSelectSingle = FieldUtil.findFieldById(
            viewModel.abnormalBleedingFieldId,
            listNewError
        ) as? FieldRoleSelectSingle
        val abnormalBleedingMedicalConditionStatusHashMap =
            if (abnormalBleedingFieldRoleSelectSingle != null && abnormalBleedingFieldRoleSelectSingle.error.isEmpty()) {
                abnormalBleedingFieldRoleSelectSingle.listRoleSelectedMasterParam?.let { roleSelectedMasterParams ->
                    var statusHashMap : HashMap<Role, Esub.Status>? = null
                    roleSelectedMasterParams.forEach { (role, selectedMasterParam) ->
                        if (statusHashMap == null) {
                            statusHashMap = HashMap<Role, Esub.Status>()
                        }
                        val status = statusHashMap!![role] ?: Esub.Status()
                        statusHashMap!![role] = status.copy(
                            (selectedMasterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode,
                            null
                        )
                    }
                    statusHashMap
                }
            } else {
                null
            }
        // Same derivation, for the continuous-cough field id.
        val continuousCoughFieldRoleSelectSingle = FieldUtil.findFieldById(
            viewModel.continuousCoughFieldId,
            listNewError
        ) as? FieldRoleSelectSingle
        val continuousCoughMedicalConditionStatusHashMap =
            if (continuousCoughFieldRoleSelectSingle != null && continuousCoughFieldRoleSelectSingle.error.isEmpty()) {
                continuousCoughFieldRoleSelectSingle.listRoleSelectedMasterParam?.let { roleSelectedMasterParams ->
                    var statusHashMap : HashMap<Role, Esub.Status>? = null
                    roleSelectedMasterParams.forEach { (role, selectedMasterParam) ->
                        if (statusHashMap == null) {
                            statusHashMap = HashMap<Role, Esub.Status>()
                        }
                        val status = statusHashMap!![role] ?: Esub.Status()
                        statusHashMap!![role] = status.copy(
                            (selectedMasterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode,
                            null
                        )
                    }
                    statusHashMap
                }
            } else {
                null
            }
        // Same derivation, for the respiratory-failure field id.
        val respiratoryFailureFieldRoleSelectSingle = FieldUtil.findFieldById(
            viewModel.respiratoryFailureFieldId,
            listNewError
        ) as? FieldRoleSelectSingle
        val respiratoryFailureMedicalConditionStatusHashMap =
            if (respiratoryFailureFieldRoleSelectSingle != null && respiratoryFailureFieldRoleSelectSingle.error.isEmpty()) {
                respiratoryFailureFieldRoleSelectSingle.listRoleSelectedMasterParam?.let { roleSelectedMasterParams ->
                    var statusHashMap : HashMap<Role, Esub.Status>? = null
                    roleSelectedMasterParams.forEach { (role, selectedMasterParam) ->
                        if (statusHashMap == null) {
                            statusHashMap = HashMap<Role, Esub.Status>()
                        }
                        val status = statusHashMap!![role] ?: Esub.Status()
                        statusHashMap!![role] = status.copy(
                            (selectedMasterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode,
                            null
                        )
                    }
                    statusHashMap
                }
            } else {
                null
            }
        // Same derivation, for the abnormal-walking field id.
        val abnormalWalkingFieldRoleSelectSingle = FieldUtil.findFieldById(
            viewModel.abnormalWalkingFieldId,
            listNewError
        ) as? FieldRoleSelectSingle
        val abnormalWalkingMedicalConditionStatusHashMap =
            if (abnormalWalkingFieldRoleSelectSingle != null && abnormalWalkingFieldRoleSelectSingle.error.isEmpty()) {
                abnormalWalkingFieldRoleSelectSingle.listRoleSelectedMasterParam?.let { roleSelectedMasterParams ->
                    var statusHashMap : HashMap<Role, Esub.Status>? = null
                    roleSelectedMasterParams.forEach { (role, selectedMasterParam) ->
                        if (statusHashMap == null) {
                            statusHashMap = HashMap<Role, Esub.Status>()
                        }
                        val status = statusHashMap!![role] ?: Esub.Status()
                        statusHashMap!![role] = status.copy(
                            (selectedMasterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode,
                            null
                        )
                    }
                    statusHashMap
                }
            } else {
                null
            }
        // Same derivation, for the amnesia field id.
        val amnesiaFieldRoleSelectSingle = FieldUtil.findFieldById(
            viewModel.amnesiaFieldId,
            listNewError
        ) as? FieldRoleSelectSingle
        val amnesiaMedicalConditionStatusHashMap =
            if (amnesiaFieldRoleSelectSingle != null && amnesiaFieldRoleSelectSingle.error.isEmpty()) {
                amnesiaFieldRoleSelectSingle.listRoleSelectedMasterParam?.let { roleSelectedMasterParams ->
                    var statusHashMap : HashMap<Role, Esub.Status>? = null
                    roleSelectedMasterParams.forEach { (role, selectedMasterParam) ->
                        if (statusHashMap == null) {
                            statusHashMap = HashMap<Role, Esub.Status>()
                        }
                        val status = statusHashMap!![role] ?: Esub.Status()
                        statusHashMap!![role] = status.copy(
                            (selectedMasterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode,
                            null
                        )
                    }
                    statusHashMap
                }
            } else {
                null
            }

        // Only the INSURED entry of each map is stored, and any other role is dropped. A missing
        // field, a null or empty selection map, or a map without INSURED writes null for that
        // condition. A missing medical block starts from Esub.Medical() defaults, so its other
        // properties keep those defaults.
        var newEsubForForm = esubForForm.copy(
            medical = (esubForForm.medical ?: Esub.Medical()).copy(
                medicalConditionCancer = cancerMedicalConditionStatusHashMap?.get(Role.INSURED),
                medicalConditionContinuousPain = continuousPainMedicalConditionStatusHashMap?.get(Role.INSURED),
                medicalConditionFatigue = fatigueMedicalConditionStatusHashMap?.get(Role.INSURED),
                medicalConditionAbnormalBleeding = abnormalBleedingMedicalConditionStatusHashMap?.get(Role.INSURED),
                medicalConditionContinuousCough = continuousCoughMedicalConditionStatusHashMap?.get(Role.INSURED),
                medicalConditionRespiratoryFailure = respiratoryFailureMedicalConditionStatusHashMap?.get(Role.INSURED),
                medicalConditionAbnormalWalking = abnormalWalkingMedicalConditionStatusHashMap?.get(Role.INSURED),
                medicalConditionAmnesia = amnesiaMedicalConditionStatusHashMap?.get(Role.INSURED)
            )
        )

        // the form type's position selects which insured slot receives the updated esub
        val currentEsubSOFI = when (intent.esubSOFIInsuredFormType.ordinal) {
            1 -> {
                intent.esubSOFI.copy(sofiMother = newEsubForForm)
            }
            2 -> {
                intent.esubSOFI.copy(sofiFather = newEsubForForm)
            }
            3 -> {
                intent.esubSOFI.copy(sofiChildren = newEsubForForm)
            }
            else -> {
                // Ordinal 0 and any ordinal above 3 reach this branch, so the save throws for
                // those form types instead of emitting a state.
                throw Exception("Invalid Type")
            }
        }
        // The section depends on the form type and is passed to removeError together with the
        // fixed INSURED module and the two medical sections.
        val insuredErrorSection = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(intent.esubSOFIInsuredFormType)
        // Errors are removed from currentEsubSOFI's esub, which already carries the new slot, so
        // the returned SOFI holds both changes; a null esub starts from Esub().
        val newEsubSOFI = currentEsubSOFI.copy(
            esub = viewModel.esubErrorUsecase.removeError(
                currentEsubSOFI.esub ?: Esub(),
                ErrorModule.INSURED,
                insuredErrorSection,
                ErrorSection.SOFI_INSURED_MEDICAL,
                ErrorSection.SOFI_INSURED_MEDICAL_MEDICALCONDITION
            )
        )
        // Only this success path emits Verified; every earlier exit emits SubmitField, nothing, or
        // throws.
        return listOf(EsubSOFIInsuredMedicalConditionState.Verified(newEsubSOFI))
    }

}
