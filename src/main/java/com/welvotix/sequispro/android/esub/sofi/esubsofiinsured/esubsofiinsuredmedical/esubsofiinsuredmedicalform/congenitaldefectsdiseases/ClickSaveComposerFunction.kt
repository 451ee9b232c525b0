/*
 * Turns a save click on the congenital defects and diseases form into the next screen state. It
 * first copies each field's value2 into its error where the two differ. If any field still has an
 * error, it returns the fields for redisplay. Otherwise it reads the yes or no answer per role
 * from the role-select field and stores the insured's answer in the Esub's medical part. It then
 * files that Esub under the mother, father or children slot by form type and clears this section's
 * saved errors.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.functions.Function

internal class ClickSaveComposerFunction(
    val viewModel: EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl
) : Function<Any, List<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState>> {
    override fun apply(input: Any): List<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState> {
        val intent = input as EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.ClickSave
        val newFieldViewParams = intent.lastListFieldViewParam.toMutableList()
        // Works on a copy so the intent's own list is left untouched; an entry is replaced only
        // when its error differs from value2, and every other entry stays as it was.
        intent.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
            if (fieldViewParam.error != fieldViewParam.value2) {
                newFieldViewParams[index] = FieldUtil.withError(fieldViewParam, fieldViewParam.value2)
            }
        }
        // An empty field list never counts as valid: with no fields it falls through to
        // SubmitField and returns the empty list.
        return if (newFieldViewParams.isNotEmpty() && newFieldViewParams.all { it.error.isEmpty() }) {
            val esubSOFI = intent.esubSOFI
            val formType = intent.esubSOFIInsuredFormType
            // When no Esub exists for this form type, an empty list is returned, so
            // flatMapIterable emits no state for this click.
            val currentEsub = viewModel.esubSOFIUsecase.getEsubForForm(esubSOFI, formType)
                ?: return emptyList()
            // The cast gives null when the field is missing or is another kind, which leads to
            // status null below.
            val roleSelect = FieldUtil.findFieldById(viewModel.fieldTypeId, newFieldViewParams) as? FieldRoleSelectSingle
            val listRoleSelectedMasterParam = roleSelect?.listRoleSelectedMasterParam

            // One status per role, true when the selected answer is the "yes" parameter
            val status =
                if (roleSelect != null && roleSelect.error.isEmpty() && listRoleSelectedMasterParam != null) {
                    // Created only when the first entry is seen, so a role map with no entries
                    // also gives null, the same as a missing field.
                    var statusMap: HashMap<Role, Esub.Status>? = null
                    for (entry in listRoleSelectedMasterParam) {
                        val role = entry.key
                        val masterParam = entry.value
                        val map = statusMap ?: HashMap<Role, Esub.Status>().also { statusMap = it }
                        // Only customCode is compared, so a selected MasterParam counts as yes
                        // when its code equals the yes flag's code, whatever its other properties;
                        // for example {INSURED -> yes flag} gives a Status whose first argument is
                        // true.
                        map[role] = (map[role] ?: Esub.Status())
                            .copy((masterParam?.customCode ?: "") == viewModel.localMasterParamUsecase.yesFlag().customCode, null)
                    }
                    statusMap
                } else {
                    null
                }

            val medical = (currentEsub.medical ?: Esub.Medical())
            // Only the INSURED entry is stored; a missing entry writes null and clears any earlier
            // answer.
            val congenitalDefectsDiseases = status?.get(Role.INSURED)
            val medicalUpdated = medical.copy(congenitalDefectsDiseases = congenitalDefectsDiseases)
            val esubUpdated = currentEsub.copy(medical = medicalUpdated)

            // Put the updated Esub into the slot that belongs to the current form type
            val esubSOFIUpdated = when (formType.ordinal) {
                1 -> esubSOFI.copy(sofiMother = esubUpdated)
                2 -> esubSOFI.copy(sofiFather = esubUpdated)
                3 -> esubSOFI.copy(sofiChildren = esubUpdated)
                else -> throw Exception("Invalid Type")
            }

            val currentErrorSectionPrefix =
                viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(formType)

            // Errors are removed from the top-level esub, which is created empty when absent, and
            // not from the per-form Esub just updated.
            listOf(
                EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.Verified(
                    esubSOFI = esubSOFIUpdated.copy(
                        esub = viewModel.esubErrorUsecase.removeError(
                            esubSOFIUpdated.esub ?: Esub(),
                            ErrorModule.INSURED,
                            currentErrorSectionPrefix,
                            ErrorSection.SOFI_INSURED_MEDICAL,
                            ErrorSection.SOFI_INSURED_MEDICAL_CONGENITALDEFECTSDISEASES
                        )
                    )
                )
            )
        } else {
            listOf(
                EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.SubmitField(
                    listFieldViewParam = newFieldViewParams
                )
            )
        }
    }
}
