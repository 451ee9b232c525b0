/*
 * Handles a save click on the genetical disease form. It first recomputes each field's error text,
 * then saves only when the list is non-empty and every field ends with an empty error. On save it
 * writes each role's yes/no status and the insured's note into the Esub for this form type, and
 * emits a Verified state. Otherwise it sends the updated fields back as a SubmitField state so the
 * screen can redraw them. Every result is wrapped in a list, and the list is empty when no Esub
 * exists for the form type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import com.welvotix.sequispro.android.aep.AepUtil

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction(private val viewModel: EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl) :
    Function<EsubSOFIInsuredMedicalGeneticalDiseaseIntent, Any> {

    override fun apply(t: EsubSOFIInsuredMedicalGeneticalDiseaseIntent): Any {
        // The cast throws ClassCastException for any other intent, so this function must only
        // receive ClickSave intents.
        t as EsubSOFIInsuredMedicalGeneticalDiseaseIntent.ClickSave

        val listLastField = t.lastListFieldViewParam
        // Edits go into a copy, so the list from the last intent stays untouched while the new
        // fields are swapped in by index.
        val listNewField = ArrayList(listLastField)
        listLastField.forEachIndexed { index, fieldViewParam ->
            val content = when (fieldViewParam.viewType) {
                viewModel.multilineFieldId -> {
                    val multiLineField =
                        FieldUtil.findFieldById(
                            viewModel.roleFieldId,
                            listLastField
                        ) as? FieldRoleSelectSingle

                    val mr = multiLineField?.listRoleSelectedMasterParam
                    val wasMrSelected = multiLineField != null &&
                        AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase,
                            mr?.get(Role.INSURED)?.customCode ?: ""
                        ) == true

                    // Example: if the insured's selection matches the custom code, value2 becomes
                    // the field's error text; if there is no selection or it does not match, the
                    // text is empty and the error is cleared.
                    if (wasMrSelected) fieldViewParam.value2 else ""
                }
                else -> fieldViewParam.value2
            }

            // Only fields whose error text changes are replaced, so unchanged entries keep their
            // original instances.
            if (fieldViewParam.error != content) {
                val newFieldViewParam = FieldUtil.withError(
                    fieldViewParam,
                    content
                )
                listNewField[index] = newFieldViewParam
            }
        }

        // The isNotEmpty check matters because all returns true on an empty list, which would
        // otherwise save a form with no fields.
        if (listNewField.isNotEmpty() && listNewField.all { it.error.isEmpty() }) {
            val esubForm = t.esubSOFIInsuredFormType
            val esub = viewModel.esubSOFIUsecase.getEsubForForm(t.esubSOFI, esubForm) ?: return listOf<Any>()

            // The map stays null when the role field is missing, has an error or has no selection;
            // null is then stored as geneticalDisease.
            var geneticalDiseaseMap: HashMap<Role, Esub.Status>? = null
            val roleSingleField =
                FieldUtil.findFieldById(viewModel.roleFieldId, listNewField) as? FieldRoleSelectSingle
            val listRoleSelectedMasterParam = roleSingleField?.listRoleSelectedMasterParam
            if (roleSingleField != null && roleSingleField.error.isEmpty() && listRoleSelectedMasterParam != null) {
                // Each role gets status true when its selected master param matches the custom
                // code and false otherwise; a null selection is checked against an empty code.
                listRoleSelectedMasterParam.forEach { pair ->
                    if (geneticalDiseaseMap == null) geneticalDiseaseMap = hashMapOf()
                    val status = geneticalDiseaseMap!![pair.key] ?: Esub.Status()
                    geneticalDiseaseMap!![pair.key] = status.copy(
                        status = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase,
                            pair.value?.customCode ?: ""
                        )
                    )
                }
            }

            when (val multiline = FieldUtil.findFieldById(viewModel.multilineFieldId, listNewField)) {
                is FieldInputMultiline -> {
                    // The note is attached only when a role map already exists, so a note without
                    // any role answer is not saved.
                    if (multiline.error.isEmpty() && geneticalDiseaseMap != null) {
                        geneticalDiseaseMap!![Role.INSURED] = (geneticalDiseaseMap!![Role.INSURED] ?: Esub.Status())
                                .copy(note = multiline.content)
                    }
                }
            }

            val esubNew = esub.copy(
                medical = (esub.medical ?: Esub.Medical()).copy(geneticalDisease = geneticalDiseaseMap)
            )

            // form type ordinals 1..3 select the insured esub slot to replace
            val esubSOFI = when (esubForm.ordinal) {
                1 -> t.esubSOFI.copy(sofiMother = esubNew)
                2 -> t.esubSOFI.copy(sofiFather = esubNew)
                3 -> t.esubSOFI.copy(sofiChildren = esubNew)
                else -> throw Exception("Invalid Type")
            }

            // The error entry for the insured module, this form's section, the medical section and
            // genetical disease is removed from the parent esub; an empty Esub is used when none
            // is set.
            val sofiInsuredErrorSection =
                viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(esubForm)
            val newEsubSOFI = esubSOFI.copy(
                esub = viewModel.esubErrorUsecase.removeError(
                    esubSOFI.esub ?: Esub(),
                    ErrorModule.INSURED,
                    sofiInsuredErrorSection,
                    ErrorSection.SOFI_INSURED_MEDICAL,
                    ErrorSection.GENETICAL_DISEASE
                )
            )

            return listOf(EsubSOFIInsuredMedicalGeneticalDiseaseState.Verified(newEsubSOFI))
        }

        return listOf(
            EsubSOFIInsuredMedicalGeneticalDiseaseState.SubmitField(
                listNewField
            )
        )
    }
}
