/*
 * Handles a save intent for the insured high-risk-activity form. It first recomputes each field's
 * error from value2 and sends the fields back if any error remains. Otherwise it rebuilds the
 * medical high-risk activity map from the role selector and the note field. The rebuilt Esub goes
 * into the mother, father or children slot of the SOFI record, chosen by form type, and the
 * matching insured medical error entry is removed before a Verified state is emitted. Every field
 * lookup uses the ids held by the view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectMultiple
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction(
    val viewModel: EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl
): Function<EsubSOFIInsuredMedicalHighRiskActivityIntent, List<EsubSOFIInsuredMedicalHighRiskActivityState>> {

    override fun apply(it: EsubSOFIInsuredMedicalHighRiskActivityIntent): List<EsubSOFIInsuredMedicalHighRiskActivityState> {
        val saveIntent = it as EsubSOFIInsuredMedicalHighRiskActivityIntent.ClickSave
        val lastFields = saveIntent.lastListFieldViewParam

        // Works on a copy of the incoming fields and replaces entries by index when their error
        // changes, so positions stay aligned with lastFields.
        val errorFields = ArrayList(lastFields)
        lastFields.forEachIndexed { index, field ->
            val content = when(field.fieldId) {
                // The note field's value2 only counts when the INSURED selection contains the
                // note-bearing activity. If the selector, its map or the INSURED entry is missing,
                // or that activity isn't chosen, the result falls back to "", so the note cannot
                // block saving.
                viewModel.multilineFieldId -> {
                    val roleSelectField = FieldUtil.findFieldById(viewModel.roleSelectFieldId, lastFields)
                    var result: String? = null
                    if(roleSelectField != null) {
                        val mapSelectedMasterParam = (roleSelectField as FieldRoleSelectMultiple).listRoleSelectedMasterParam
                        if(mapSelectedMasterParam != null) {
                            val selectedMasterParam = mapSelectedMasterParam[Role.INSURED]
                            if(selectedMasterParam != null) {
                                val isRoleSelected = selectedMasterParam.any { masterParam ->
                                    MasterParamUtil.isSameMasterParam(
                                        viewModel.localMasterParamUsecase.getHighRiskActivityWithNote(),
                                        masterParam
                                    )
                                }
                                if(isRoleSelected == true) {
                                    result = field.value2
                                }
                            }
                        }
                    }
                    result ?: ""
                }

                else -> {
                    field.value2
                }
            }
            // The computed text becomes the field's error through FieldUtil.withError. A field
            // whose error already matches stays as the same instance.
            if(field.error != content) {
                errorFields[index] = FieldUtil.withError(field, content)
            }
        }

        // A non-empty error on any field, or an empty field list, stops the save and returns the
        // fields so the errors are shown.
        if(errorFields.isEmpty() || errorFields.any { it.error.length > 0 }) {
            return listOf(
                EsubSOFIInsuredMedicalHighRiskActivityState.SubmitField(errorFields)
            )
        }

        val esub = viewModel.esubSOFIUsecase.getEsubForForm(saveIntent.esubSOFI, saveIntent.esubSOFIInsuredFormType)
        if(esub != null) {
            // Update highRiskActivity role selected
            val hefoRoleSelectDisabledField = FieldUtil.findFieldById(viewModel.roleSelectFieldId, errorFields)
            var highRiskActivity: HashMap<Role, List<Esub.Medical.Activity>?>? = null
            // The map is built only when the selector is present and has no error. Otherwise
            // highRiskActivity stays null and the note step below stores nothing.
            if(hefoRoleSelectDisabledField is FieldRoleSelectMultiple && hefoRoleSelectDisabledField.error.length == 0) {
                val mapSelectedMasterParam = hefoRoleSelectDisabledField.listRoleSelectedMasterParam
                if(mapSelectedMasterParam != null) {
                    // Each role keeps its own entry, and a null selection stays null rather than
                    // becoming an empty list. Notes start null; only the note-bearing activity
                    // gets one, below.
                    mapSelectedMasterParam.forEach { entry ->
                        if(highRiskActivity == null) highRiskActivity = HashMap<Role, List<Esub.Medical.Activity>?>()
                        val activityList = if(entry.value != null) {
                            entry.value!!.map { masterParam ->
                                Esub.Medical.Activity(
                                    activity = masterParam.customCode,
                                    note = null
                                )
                            }
                        } else null
                        // always add note to other activity, so set null
                        highRiskActivity?.put(entry.key, activityList)
                    }
                }
            }

            // Update insuredNote note
            val hefoInsuredNoteField = FieldUtil.findFieldById(viewModel.multilineFieldId, errorFields)
            // The note is merged only when the field has no error and its content is not blank.
            if(hefoInsuredNoteField is FieldInputMultiline && hefoInsuredNoteField.error.length == 0
                && hefoInsuredNoteField.content.isNotBlank()) {
                // Drops any earlier note-bearing entry and appends a fresh one. For example,
                // INSURED [A, note-code] with content "x" becomes [A, note-code("x")], and a
                // missing INSURED entry starts from an empty list.
                val insuredActivityList = (highRiskActivity?.get(Role.INSURED) ?: arrayListOf())
                    .filter { it.activity != viewModel.localMasterParamUsecase.getHighRiskActivityWithNote().customCode }
                val newInsuredOtherActivity = insuredActivityList + Esub.Medical.Activity(
                    activity = viewModel.localMasterParamUsecase.getHighRiskActivityWithNote().customCode,
                    note = hefoInsuredNoteField.content
                )
                // This only takes effect when the map exists; with highRiskActivity null the note
                // is not kept.
                highRiskActivity?.set(Role.INSURED, newInsuredOtherActivity)
            }


            val newEsub = esub.copy(
                medical = (
                    esub.medical ?: Esub.Medical()
                    ).copy(
                        highRiskActivity = (highRiskActivity) as HashMap<Role, List<Esub.Medical.Activity>>?
                    )
            )
            // Writes the updated Esub back into the slot chosen by form type; any other type
            // throws.
            val updatedInsuredEsubSOFI = when(saveIntent.esubSOFIInsuredFormType) {
                EsubSOFIInsuredFormType.MOTHER -> saveIntent.esubSOFI.copy(sofiMother = newEsub)
                EsubSOFIInsuredFormType.FATHER -> saveIntent.esubSOFI.copy(sofiFather = newEsub)
                EsubSOFIInsuredFormType.CHILD -> saveIntent.esubSOFI.copy(sofiChildren = newEsub)
                else -> throw Exception("Invalid Type")
            }

            // The error section depends on form type. removeError clears the high-risk-activity
            // entry under it, starting from an empty Esub() when the SOFI record has none.
            val errorSection = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(saveIntent.esubSOFIInsuredFormType)
            return listOf(
                EsubSOFIInsuredMedicalHighRiskActivityState.Verified(updatedInsuredEsubSOFI.copy(
                    esub = viewModel.esubErrorUsecase.removeError(updatedInsuredEsubSOFI.esub ?: Esub(), ErrorModule.INSURED, errorSection, ErrorSection.SOFI_INSURED_MEDICAL, ErrorSection.HIGH_RISH_ACTIVITY)
                ))
            )
        }
        // No state is emitted when the form type has no Esub to save into.
        return emptyList()
    }
}
