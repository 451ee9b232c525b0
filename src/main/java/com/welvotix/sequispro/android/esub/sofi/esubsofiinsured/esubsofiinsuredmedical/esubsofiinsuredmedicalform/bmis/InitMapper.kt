package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISIntent.Init
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISState.SubmitField

import io.reactivex.rxjava3.functions.Function

/**
 * Builds the form from the esub stored for this sofi and type; no esub gives an empty result.
 */
internal class InitMapper(private val viewModel: EsubSOFIInsuredMedicalBMISViewModelImpl): Function<EsubSOFIInsuredMedicalBMISIntent, List<EsubSOFIInsuredMedicalBMISState>> {
    override fun apply(intent: EsubSOFIInsuredMedicalBMISIntent): List<EsubSOFIInsuredMedicalBMISState> {
        // Any other intent type reaching this mapper throws ClassCastException.
        intent as Init
        // The same yes/no list feeds both the options and mustSelectOne, so the verifier only
        // accepts options that are shown.
        val selection = listOf(viewModel.localMasterParamUsecase.getYes(),
            viewModel.localMasterParamUsecase.getNo())
        // generate view form
        val esub = viewModel.esubSOFIUsecase.getEsubForForm(sofi = intent.sofi,
            type = intent.type) ?: return listOf()

        // smoke is the insured's stored weightChange status, null when nothing has been saved yet.
        val smoke = esub.medical?.weightChange?.get(Role.INSURED)?.status

        // Ids come from the view model so the change and save mappers can find these fields again;
        // the note and its text only show when the stored status is true.
        val fields = listOf(
            FieldText(id = viewModel.textFieldId,
                title = viewModel.resourceUsecase.getString(2132018941)),
            FieldText(id = viewModel.text1FieldId,
                value1 = viewModel.resourceUsecase.getString(2132018049), fontRes = 2131296260,
                maxLength = 22, textColorRes = 2131100296),
            FieldInputMultiple(
                id = viewModel.multipleFieldId,
                listInputField = listOf(
                    FieldInputMultiple.InputField(
                        subFieldId = viewModel.heightFieldId,
                        label = viewModel.resourceUsecase.getString(2132017401),
                        content = esub.medical?.heightWeight?.get(Role.INSURED)?.height?.toString()
                            ?: "",
                        verifier = { viewModel.formVerifierUsecase.mustNotBlank(it) },
                        midLabel = viewModel.resourceUsecase.getString(2132017575)),
                    FieldInputMultiple.InputField(
                        subFieldId = viewModel.weightFieldId,
                        label = viewModel.resourceUsecase.getString(2132017402),
                        content = esub.medical?.heightWeight?.get(Role.INSURED)?.weight?.toString()
                            ?: "",
                        verifier = { viewModel.formVerifierUsecase.mustNotBlank(it) },
                        midLabel = viewModel.resourceUsecase.getString(2132018082)))),
            FieldRoleSelectSingle(
                id = viewModel.roleFieldId,
                label = viewModel.resourceUsecase.getString(2132018948),
                listSelection = selection,
                verifier = { viewModel.formVerifierUsecase.mustSelectOne(it, selection) },
                listRoleSelectedMasterParam = hashMapOf(Role.INSURED to when (smoke) {
                    // With no stored status the insured maps to null, so no option starts
                    // selected.
                    null -> null
                    // Stored true and false select yes and no respectively.
                    true -> viewModel.localMasterParamUsecase.getYes()
                    false -> viewModel.localMasterParamUsecase.getNo()
                })
            ),
            FieldText(id = viewModel.text2FieldId,
                value1 = viewModel.resourceUsecase.getString(2132018049),
                isVisible = smoke == true, fontRes = 2131296260, maxLength = 22,
                textColorRes = 2131100296),
            FieldInputMultiline(
                id = viewModel.multilineFieldId,
                isVisible = smoke == true,
                label = viewModel.resourceUsecase.getString(2132017896),
                hint = viewModel.resourceUsecase.getString(2132017896),
                verifier = { viewModel.formVerifierUsecase.mustNotBlank(it) },
                maxLength = 100,
                content = esub.medical?.weightChange?.get(Role.INSURED)?.note ?: ""))
        // The whole form is emitted at once as a single SubmitField.
        return listOf(SubmitField(listField = fields))
    }
}
