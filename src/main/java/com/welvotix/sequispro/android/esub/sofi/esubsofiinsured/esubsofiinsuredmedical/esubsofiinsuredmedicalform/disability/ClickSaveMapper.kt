/*
 * Turns a save click on the insured disability form into either a field list that carries
 * validation errors or a verified SOFI record. It first recomputes each field's error. Only if no
 * field then has an error does it load the form's Esub and rebuild medical.disability from the
 * role selection and the multiline note. It then stores that Esub back into the slot that matches
 * the form type and clears the disability error for the insured section. Field ids and use cases
 * come from the shared view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveMapper(
    private val viewModel: EsubSOFIInsuredMedicalDisabilityViewModelImpl,
) : Function<EsubSOFIInsuredMedicalDisabilityIntent, List<EsubSOFIInsuredMedicalDisabilityState>> {

    override fun apply(intent: EsubSOFIInsuredMedicalDisabilityIntent): List<EsubSOFIInsuredMedicalDisabilityState> {
        // The cast holds because the view model routes only ClickSave intents here; any other
        // intent would throw ClassCastException.
        val clickSave = intent as EsubSOFIInsuredMedicalDisabilityIntent.ClickSave
        val fieldList = clickSave.lastListFieldViewParam

        // Updates go into a copy so the lookups below still read the list exactly as it was
        // submitted.
        val newFieldList = ArrayList(fieldList)

        // The multiline field keeps value2 as its error only when the insured role's selected
        // custom code passes isCustomCodeEqual. Otherwise, or when no role select field is found,
        // its error becomes "". Every other field takes value2 as its error.
        fieldList.forEachIndexed { index: Int, fieldViewParam: FieldViewParam ->
            val error = if (fieldViewParam.fieldId == viewModel.multilineFieldId) {
                val roleField = FieldUtil.findFieldById(
                    viewModel.roleFieldId,
                    fieldList,
                ) as? FieldRoleSelectSingle

                if (roleField != null) {
                    // A missing selection map or INSURED entry becomes "", which is passed to the
                    // check as is.
                    val customCode = roleField.listRoleSelectedMasterParam
                        ?.get(Role.INSURED)
                        ?.customCode ?: ""
                    if (AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase,
                            customCode,
                        )
                    ) {
                        fieldViewParam.value2
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } else {
                fieldViewParam.value2
            }
            // Fields whose error already matches stay the same instance in the copy.
            if (fieldViewParam.error != error) {
                newFieldList[index] = FieldUtil.withError(fieldViewParam, error)
            }
        }

        // An empty list also counts as failing, so a save with no fields never reaches the Esub.
        val validationNotPassed = newFieldList.isEmpty() || newFieldList.any { it.error.isNotEmpty() }
        if (validationNotPassed) {
            return listOf(
                EsubSOFIInsuredMedicalDisabilityState.SubmitField(newFieldList)
            )
        }
        val esubSOFI = clickSave.esubSOFI
        val esubSofiFormType = clickSave.esubSOFIInsuredFormType
        val esub = viewModel.esubSofiUsecase.getEsubForForm(
            esubSOFI,
            esubSofiFormType,
        )
        // With no Esub for this form type, nothing is emitted.
        if (esub == null) {
            return emptyList()
        }
        // The map is built only from a role select field that has no error. If that field is
        // missing, has an error, or has no selection map, formDisability is null.
        val formDisability = FieldUtil.findFieldById(
            viewModel.roleFieldId,
            newFieldList,
        )?.takeIf {
            it is FieldRoleSelectSingle
        }?.takeIf { fieldViewParam ->
            (fieldViewParam as FieldRoleSelectSingle).error.isEmpty()
        }?.let {
            when (it) {
                is FieldRoleSelectSingle -> it.listRoleSelectedMasterParam?.let { map ->
                    var disability: HashMap<Role, Esub.Status>? = null
                    // The map is new and its keys are distinct, so each role gets a new
                    // Esub.Status whose status is the isMatchingCustomCode result. An empty
                    // selection map leaves disability null.
                    map.forEach { (role, masterParam) ->
                        if (disability == null) {
                            disability = hashMapOf()
                        }
                        val status = disability!![role] ?: Esub.Status()
                        disability!![role] = status.copy(
                            status = AepUtil.isMatchingCustomCode(
                                viewModel.localMasterParamUsecase,
                                masterParam?.customCode ?: "",
                            )
                        )
                    }
                    disability
                }
                else -> null
            }
        }
        // The note is written only when the multiline field exists without error and
        // formDisability is non-null. It goes into the INSURED entry, which is created if absent.
        // Example: selections {INSURED: p} and content "abc" give {INSURED: Status(status = match
        // of p, note = "abc")}.
        FieldUtil.findFieldById(
            viewModel.multilineFieldId,
            newFieldList,
        )?.takeIf {
            it is FieldInputMultiline
        }?.takeIf { fieldViewParam ->
            (fieldViewParam as FieldInputMultiline).error.isEmpty()
        }?.let {
            when (it) {
                is FieldInputMultiline -> {
                    formDisability?.let { disability ->
                        disability[Role.INSURED] = (disability[Role.INSURED] ?: Esub.Status()).copy(note = it.content)
                    }
                }
                else -> null
            }
        }
        // A null formDisability replaces any stored disability with null.
        val esubMedical = (esub.medical ?: Esub.Medical()).copy(disability = formDisability)
        val newEsub = esub.copy(medical = esubMedical)

        // MOTHER writes sofiMother, FATHER sofiFather, CHILD sofiChildren; any other type
        // throws and ends the stream with an Error state.
        val finalEsubSofi = when (esubSofiFormType) {
            EsubSOFIInsuredFormType.MOTHER -> esubSOFI.copy(sofiMother = newEsub)
            EsubSOFIInsuredFormType.FATHER -> esubSOFI.copy(sofiFather = newEsub)
            EsubSOFIInsuredFormType.CHILD -> esubSOFI.copy(sofiChildren = newEsub)
            else -> throw Exception("Invalid Type")
        }

        // Removes the disability error under the insured section for this form type, starting from
        // an empty Esub when none is set.
        val insuredErrorSection = viewModel.esubSofiVerifierUsecase.getInsuredErrorSection(esubSofiFormType)
        val newFinalEsubSofi = finalEsubSofi.copy(
            esub = viewModel.esubErrorUsecase.removeError(
                finalEsubSofi.esub ?: Esub(),
                ErrorModule.INSURED,
                insuredErrorSection,
                ErrorSection.SOFI_INSURED_MEDICAL,
                ErrorSection.DISABILITY,
            ),
        )
        return listOf(
            EsubSOFIInsuredMedicalDisabilityState.Verified(
                esubSOFI = newFinalEsubSofi,
            )
        )
    }
}
