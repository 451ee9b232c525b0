/*
 * Builds the initial fields of the cancer/brain disease form from the saved Esub for the selected
 * insured form type. The insured's stored status chooses the preselected yes or no option. A
 * status of true also makes the heading text and the detail input visible, with the input
 * prefilled from the stored note. If no Esub exists for the form, the result is an empty list and
 * no state is emitted.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.entity.MasterParam

import io.reactivex.rxjava3.functions.Function

internal class InitComposer(val viewModel: EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl): Function<EsubSOFIInsuredMedicalCancerBrainDiseaseIntent, List<EsubSOFIInsuredMedicalCancerBrainDiseaseState>> {
    override fun apply(esubSOFIInsuredMedicalCancerBrainDiseaseIntent: EsubSOFIInsuredMedicalCancerBrainDiseaseIntent): List<EsubSOFIInsuredMedicalCancerBrainDiseaseState> {
        // The cast relies on initTransformer's ofType filter; any other intent type throws here.
        return with(esubSOFIInsuredMedicalCancerBrainDiseaseIntent as EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.Init) {
            // yes / no options of the role select field
            val masterParams = listOf(
                viewModel.localMasterParamUsecase.yesFlag(),
                viewModel.localMasterParamUsecase.noFlag()
            )

            viewModel.esubSOFIUsecase.getEsubForForm(
                esubSOFI,
                esubSOFIInsuredFormType
            )?.let { esub ->
                val status = esub.medical?.cancerBrainDisease?.status

                // Exactly one SubmitField state with three fields in order: role select, heading
                // text and detail input. The role verifier checks the selection map against the
                // yes/no list with verifyListMap. The detail input is capped at 100 characters.
                listOf(
                    EsubSOFIInsuredMedicalCancerBrainDiseaseState.SubmitField(
                        listOf(
                            FieldRoleSelectSingle(
                                fieldId = viewModel.roleFieldId,
                                header = viewModel.resourceUsecase.getString(2132018921),
                                verifier = { viewModel.formVerifierUsecase.verifyListMap(masterParams, it as HashMap<*, MasterParam?>?, true) },
                                listMasterParam = masterParams,
                                listRoleSelectedMasterParam = hashMapOf(
                                    Role.INSURED to when (status) {
                                        // No stored status leaves the insured unselected; true
                                        // maps to the yes flag and false to the no flag.
                                        null -> {
                                            null
                                        }
                                        true -> {
                                            viewModel.localMasterParamUsecase.yesFlag()
                                        }
                                        else -> {
                                            viewModel.localMasterParamUsecase.noFlag()
                                        }
                                    }
                                )
                            ),
                            FieldText(
                                fieldId = viewModel.textFieldId,
                                isVisible = status == true,
                                header = viewModel.resourceUsecase.getString(R.string.text_individual_medical_suffer_cancer_brain_disease),
                                headerFont = R.font.lato_medium,
                                headerTextSize = 22,
                                headerTextColor = 2131100296
                            ),
                            FieldInputMultiline(
                                fieldId = viewModel.multilineFieldId,
                                isVisible = status == true,
                                header = viewModel.resourceUsecase.getString(R.string.text_individual_medical_cancer_brain_disease_form_disclaimer),
                                content = esub.medical?.cancerBrainDisease?.note ?: "",
                                info = viewModel.resourceUsecase.getString(R.string.text_individual_medical_cancer_brain_disease_form_disclaimer),
                                maxLength = 100,
                                verifier = { CancerBrainDiseaseCallback(viewModel, 1)(it) as String }
                            )

                        )
                    )
                )
            }.orEmpty()
        }
    }
}
