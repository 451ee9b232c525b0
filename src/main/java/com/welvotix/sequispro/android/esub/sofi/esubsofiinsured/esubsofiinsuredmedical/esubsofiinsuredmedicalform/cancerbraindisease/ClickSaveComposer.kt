/*
 * Handles a save click on the insured's cancer or brain disease question. It first recomputes each
 * field's error from its value2, dropping the detail field's error unless the insured's selected
 * code passes AepUtil.isCustomCodeEqual. If any error remains, or the list is empty, it returns
 * the updated fields as SubmitField so the screen can show them. Otherwise it loads the Esub for
 * the form type, writes the insured's status and note into medical.cancerBrainDisease, and stores
 * the result in the mother, father or children slot. It then clears this section's error and
 * returns Verified.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

import io.reactivex.rxjava3.functions.Function

internal class ClickSaveComposer(val viewModel: EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl): Function<EsubSOFIInsuredMedicalCancerBrainDiseaseIntent, List<EsubSOFIInsuredMedicalCancerBrainDiseaseState>> {
    override fun apply(esubSOFIInsuredMedicalCancerBrainDiseaseIntent: EsubSOFIInsuredMedicalCancerBrainDiseaseIntent): List<EsubSOFIInsuredMedicalCancerBrainDiseaseState> {
        // The cast throws for any other intent type; only saveTransformer's ofType filter keeps it
        // from happening.
        return with(esubSOFIInsuredMedicalCancerBrainDiseaseIntent as EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.ClickSave) {
            val formHint = lastListFieldViewParam.toMutableList()

            lastListFieldViewParam.forEachIndexed { i, fieldViewParam ->
                // the multiline field only reports its error when the insured answered yes
                val error = if (fieldViewParam.viewType == viewModel.multilineFieldId) {
                    // The role field is read from the original list, so errors rewritten in this
                    // loop don't affect the check.
                    val roleField = FieldUtil.findFieldById(viewModel.roleFieldId, lastListFieldViewParam)
                    if (
                        roleField is FieldRoleSelectSingle &&
                        AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase,
                            (roleField.listRoleSelectedMasterParam?.get(
                                Role.INSURED
                            )?.customCode ?: "")
                        )
                    ) fieldViewParam.value2
                    else ""
                } else fieldViewParam.value2

                // Only fields whose error actually changes are rebuilt with FieldUtil.withError;
                // the rest stay as they came in.
                if (fieldViewParam.error != error) {
                    formHint[i] = FieldUtil.withError(fieldViewParam, error)
                }
            }

            // An empty list falls to the else branch and comes back as an empty SubmitField, never
            // as Verified.
            if (formHint.isNotEmpty() && formHint.all { it.error.isEmpty() })
                // When getEsubForForm returns null, orEmpty turns the result into an empty list,
                // so this click emits no state.
                viewModel.esubSOFIUsecase.getEsubForForm(
                    esubSOFI,
                    esubSOFIInsuredFormType
                )?.let { esub ->
                    val disease = (FieldUtil.findFieldById(viewModel.roleFieldId, formHint) as? FieldRoleSelectSingle)?.let {
                        if (it.value2.isNotEmpty()) null // if error, no need for parent
                        else hashMapOf<Role, Esub.Status>().apply {
                            // A null or empty selection map leaves disease null, and
                            // cancerBrainDisease is then saved as null.
                            it.listRoleSelectedMasterParam?.forEach { (role, isInsuredYes) ->
                                val currentStatus = (get(role) ?: Esub.Status())
                                put(
                                    role,
                                    currentStatus.copy(
                                        status = AepUtil.isMatchingCustomCode(
                                            viewModel.localMasterParamUsecase,
                                            isInsuredYes?.customCode ?: ""
                                        )
                                    )
                                )
                            }
                        }.takeIf { map -> map.isNotEmpty() }
                    }

                    (FieldUtil.findFieldById(viewModel.multilineFieldId, formHint) as? FieldInputMultiline)?.let {
                        // The note goes only on the insured's entry, and only when the detail
                        // field has no error text and a disease map exists.
                        if (it.value2.isEmpty() && disease != null) {
                            disease[Role.INSURED] = (disease[Role.INSURED] ?: Esub.Status()).copy(
                                note = it.content
                            )
                        }
                    }

                    // With no medical block yet, a new Esub.Medical holding only this answer is
                    // made; otherwise only cancerBrainDisease is replaced.
                    val newEsubCovid = esub.copy(
                        medical = esub.medical?.copy(
                            cancerBrainDisease = disease?.get(Role.INSURED)
                        ) ?: Esub.Medical(
                            cancerBrainDisease = disease?.get(Role.INSURED)
                        )
                    )

                    // The form type picks which insured slot of esubSOFI gets the updated Esub.
                    // Any other type throws; listenTransformer turns that into an Error state, and
                    // the stream then completes.
                    val updatedEsubSOFI =
                        when (esubSOFIInsuredFormType) {
                            EsubSOFIInsuredFormType.MOTHER -> esubSOFI.copy(
                                sofiMother = newEsubCovid
                            )
                            EsubSOFIInsuredFormType.FATHER -> esubSOFI.copy(
                                sofiFather = newEsubCovid
                            )
                            EsubSOFIInsuredFormType.CHILD -> esubSOFI.copy(
                                sofiChildren = newEsubCovid
                            )
                            else -> throw Exception("Invalid Type")
                        }.run {
                            val form = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(esubSOFIInsuredFormType)

                            // removeError clears this question's entry under the INSURED module
                            // and the form type's section. It uses the updated copy's esub, or a
                            // new Esub() when that is null.
                            copy(
                                esub = viewModel.esubErrorUsecase.removeError(
                                    esub = this.esub ?: Esub(),
                                    errorModule = ErrorModule.INSURED,
                                    errorSection1 = form,
                                    errorSection2 = ErrorSection.SOFI_INSURED_MEDICAL,
                                    errorSection3 = ErrorSection.SOFI_INSURED_MEDICAL_CANCERBRAINDISEASE
                                )
                            )
                        }

                    listOf(EsubSOFIInsuredMedicalCancerBrainDiseaseState.Verified(updatedEsubSOFI))
                }.orEmpty()
            else listOf(EsubSOFIInsuredMedicalCancerBrainDiseaseState.SubmitField(formHint))
        }
    }
}
