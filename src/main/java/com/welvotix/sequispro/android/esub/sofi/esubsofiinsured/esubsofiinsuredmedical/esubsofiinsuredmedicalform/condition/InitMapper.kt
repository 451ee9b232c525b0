/*
 * Builds the initial field list for the medical-condition form from the stored submission. It
 * reads the eight condition statuses from the esub chosen by the form type and picks an info
 * header from the form type's ordinal. It then creates a header text, a hidden line and eight
 * yes/no single-select fields, each preselecting the yes or no flag for Role.INSURED from its
 * stored status. The list goes out as one SubmitField state, and ClickSaveMapper later finds these
 * fields by the same view-model ids to write the answers back.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

class InitMapper(private val viewModel: EsubSOFIInsuredMedicalConditionViewModelImpl)  : Function<EsubSOFIInsuredMedicalConditionIntent, List<EsubSOFIInsuredMedicalConditionState>> {

    /**
     * Casts to Init, so any other intent type throws ClassCastException. When no esub exists for
     * the form type it returns an empty list and emits no state.
     */
    override fun apply(intent: EsubSOFIInsuredMedicalConditionIntent): List<EsubSOFIInsuredMedicalConditionState> {
        val listFieldViewParam: List<FieldViewParam>
        val localMasterParamUsecase =
            viewModel.localMasterParamUsecase
        // Yes comes first and no second. This one list is used both as the options of every select
        // field and as the list handed to each verifier.
        val listOfYesOrNoMasterParam = listOf(
            localMasterParamUsecase.yesFlag(), localMasterParamUsecase.noFlag()
        )
        val esubForForm = viewModel.esubSOFIUsecase.getEsubForForm((intent as EsubSOFIInsuredMedicalConditionIntent.Init).esubSOFI, intent.esubSOFIInsuredFormType) ?: return emptyList()
        // Each status is null when the medical block or that condition is absent, and a null
        // status leaves that field with no selection.
        val cancerMedicalConditionStatus = esubForForm.medical?.medicalConditionCancer?.status
        val continuousPainMedicalConditionStatus =
            esubForForm.medical?.medicalConditionContinuousPain?.status
        val fatigueMedicalConditionStatus =
            esubForForm.medical?.medicalConditionFatigue?.status
        val abnormalBleedingMedicalConditionStatus =
            esubForForm.medical?.medicalConditionAbnormalBleeding?.status
        val continuousCoughMedicalConditionStatus =
            esubForForm.medical?.medicalConditionContinuousCough?.status
        val respiratoryFailureMedicalConditionStatus =
            esubForForm.medical?.medicalConditionRespiratoryFailure?.status
        val abnormalWalkingMedicalConditionStatus =
            esubForForm.medical?.medicalConditionAbnormalWalking?.status
        val amnesiaMedicalConditionStatus =
            esubForForm.medical?.medicalConditionAmnesia?.status
        val resourceUsecase = viewModel.resourceUsecase
        // the form type's position selects the info title; other types show none
        val infoTitle = when (intent.esubSOFIInsuredFormType.ordinal) {
            // Ordinal 1 shows the main-insured prompt and ordinal 2 the beneficiary prompt. Every
            // other ordinal, including 3, which ClickSaveMapper stores in the children slot, gets
            // an empty header.
            1 -> {
                resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_condition_info_select_main_insured)
            }
            2 -> {
                resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_condition_info_select_beneficiary_insured)
            }
            else -> ""
        }
        // The order here is the display order: the info text, a hidden line of height 14, then the
        // eight conditions. Each verifier gets an index 0 to 7 matching that order. Each selection
        // map holds only an INSURED entry: a true status preselects the yes flag, false the no
        // flag, and null maps INSURED to null. ClickSaveMapper reads INSURED back from the same
        // map.
        listFieldViewParam = listOf(
            FieldText(
                fieldId = viewModel.textFieldId,
                header = infoTitle
            ),
            FieldLine(
                fieldId = viewModel.lineFieldId,
                lineHeight = 14,
                isVisible = false
            ),
            FieldRoleSelectSingle(
                fieldId = viewModel.cancerFieldId,
                header = resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_detailed_illness_cancer),
                verifier = EsubSOFIInsuredMedicalConditionMapAction(viewModel, listOfYesOrNoMasterParam, 0),
                listMasterParam = listOfYesOrNoMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Pair(Role.INSURED, cancerMedicalConditionStatus?.let { status ->
                        if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                    })
                )
            ),
            FieldRoleSelectSingle(
                fieldId = viewModel.continuousPainFieldId,
                header = resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_detailed_illness_continuous_pain),
                verifier = EsubSOFIInsuredMedicalConditionMapAction(viewModel, listOfYesOrNoMasterParam, 1),
                listMasterParam = listOfYesOrNoMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Pair(Role.INSURED, continuousPainMedicalConditionStatus?.let { status ->
                        if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                    })
                )
            ),
            FieldRoleSelectSingle(
                fieldId = viewModel.fatigueFieldId,
                header = resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_detailed_illness_fatigue),
                verifier = EsubSOFIInsuredMedicalConditionMapAction(viewModel, listOfYesOrNoMasterParam, 2),
                listMasterParam = listOfYesOrNoMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Pair(Role.INSURED, fatigueMedicalConditionStatus?.let { status ->
                        if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                    })
                )
            ),
            FieldRoleSelectSingle(
                fieldId = viewModel.abnormalBleedingFieldId,
                header = resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_detailed_illness_abnormal_bleeding),
                verifier = EsubSOFIInsuredMedicalConditionMapAction(viewModel, listOfYesOrNoMasterParam, 3),
                listMasterParam = listOfYesOrNoMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Pair(Role.INSURED, abnormalBleedingMedicalConditionStatus?.let { status ->
                        if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                    })
                )
            ),
            FieldRoleSelectSingle(
                fieldId = viewModel.continuousCoughFieldId,
                header = resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_detailed_illness_continuous_cough),
                verifier = EsubSOFIInsuredMedicalConditionMapAction(viewModel, listOfYesOrNoMasterParam, 4),
                listMasterParam = listOfYesOrNoMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Pair(Role.INSURED, continuousCoughMedicalConditionStatus?.let { status ->
                        if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                    })
                )
            ),
            FieldRoleSelectSingle(
                fieldId = viewModel.respiratoryFailureFieldId,
                header = resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_detailed_illness_respiratory_failure),
                verifier = EsubSOFIInsuredMedicalConditionMapAction(viewModel, listOfYesOrNoMasterParam, 5),
                listMasterParam = listOfYesOrNoMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Pair(Role.INSURED, respiratoryFailureMedicalConditionStatus?.let { status ->
                        if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                    })
                )
            ),
            FieldRoleSelectSingle(
                fieldId = viewModel.abnormalWalkingFieldId,
                header = resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_detailed_illness_abnormal_walking),
                verifier = EsubSOFIInsuredMedicalConditionMapAction(viewModel, listOfYesOrNoMasterParam, 6),
                listMasterParam = listOfYesOrNoMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Pair(Role.INSURED, abnormalWalkingMedicalConditionStatus?.let { status ->
                        if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                    })
                )
            ),
            FieldRoleSelectSingle(
                fieldId = viewModel.amnesiaFieldId,
                header = resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_detailed_illness_amnesia),
                verifier = EsubSOFIInsuredMedicalConditionMapAction(viewModel, listOfYesOrNoMasterParam, 7),
                listMasterParam = listOfYesOrNoMasterParam,
                listRoleSelectedMasterParam = hashMapOf(
                    Pair(Role.INSURED, amnesiaMedicalConditionStatus?.let { status ->
                        if (status) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                    })
                )
            )
        )
        // The whole list is emitted at once, replacing the form's field list.
        return listOf(EsubSOFIInsuredMedicalConditionState.SubmitField(listFieldViewParam))
    }
}
