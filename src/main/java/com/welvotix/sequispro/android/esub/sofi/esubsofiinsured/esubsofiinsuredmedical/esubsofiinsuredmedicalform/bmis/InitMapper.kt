/*
 * Builds the first BMIS form for the insured from the stored Esub: a header, a caption, a height
 * and weight input, a role selection offering yesFlag and noFlag, a second caption and a note
 * field. Stored height, weight, selection status and note fill the fields, and the stored status
 * decides whether the second caption and the note start visible. The result is one SubmitField
 * state; a missing Esub gives an empty list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISIntent.Init
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISState.SubmitField

import io.reactivex.rxjava3.functions.Function

internal class InitMapper(private val viewModel: EsubSOFIInsuredMedicalBMISViewModelImpl): Function<EsubSOFIInsuredMedicalBMISIntent, List<EsubSOFIInsuredMedicalBMISState>> {
    override fun apply(intent: EsubSOFIInsuredMedicalBMISIntent): List<EsubSOFIInsuredMedicalBMISState> {
        // Unchecked cast; any intent other than Init throws ClassCastException.
        intent as Init
        // The same list is shown as options and given to verifyListMap, so choices and validation
        // stay in step.
        val selection = listOf(viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag())
        // generate view form
        val esub = viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI,
            intent.esubSOFIInsuredFormType) ?: return listOf()

        // Nullable Boolean: null when medical, weightChange or the insured entry is absent, which
        // leaves the role unselected below.
        val smoke = esub.medical?.weightChange?.get(Role.INSURED)?.status

        // Stored Int values become text, so height 170 becomes "170" and a missing one "", which
        // ClickSaveMapper later parses with toIntOrNull. The second caption and the note start
        // visible only when the status is true, and OnFieldContentChangeMapper toggles them
        // afterwards.
        val fields = listOf(
            FieldText(viewModel.textFieldId,
                header = viewModel.resourceUsecase.getString(2132018941)),
            FieldText(viewModel.text1FieldId,
                content = viewModel.resourceUsecase.getString(2132018049), contentFont = 2131296260,
                contentTextSize = 22, contentTextColor = 2131100296),
            FieldInputMultiple(
                viewModel.multipleFieldId, true, true, "",
                listInputField = listOf(
                    FieldInputMultiple.InputField(
                        subFieldId = viewModel.heightFieldId,
                        header = viewModel.resourceUsecase.getString(2132017401),
                        content = esub.medical?.heightWeight?.get(Role.INSURED)?.height?.toString()
                            ?: "",
                        verifier = { EsubSOFIInsuredMedicalBMISFunction(viewModel, 1)(it) as String },
                        unit = viewModel.resourceUsecase.getString(2132017575)),
                    FieldInputMultiple.InputField(
                        subFieldId = viewModel.weightFieldId,
                        header = viewModel.resourceUsecase.getString(2132017402),
                        content = esub.medical?.heightWeight?.get(Role.INSURED)?.weight?.toString()
                            ?: "",
                        verifier = { EsubSOFIInsuredMedicalBMISFunction(viewModel, 0)(it) as String },
                        unit = viewModel.resourceUsecase.getString(2132018082)))),
            FieldRoleSelectSingle(
                viewModel.roleFieldId,
                header = viewModel.resourceUsecase.getString(2132018948),
                listMasterParam = selection,
                verifier = { viewModel.formVerifierUsecase.verifyListMap(selection, it as HashMap<*, MasterParam?>?, true) },
                listRoleSelectedMasterParam = hashMapOf(Role.INSURED to when (smoke) {
                    // A true status selects yesFlag and a false one noFlag, while null leaves the
                    // insured entry mapped to null.
                    null -> null
                    true -> viewModel.localMasterParamUsecase.yesFlag()
                    false -> viewModel.localMasterParamUsecase.noFlag()
                })
            ),
            FieldText(viewModel.text2FieldId,
                content = viewModel.resourceUsecase.getString(2132018049),
                isVisible = smoke == true, contentFont = 2131296260, contentTextSize = 22,
                contentTextColor = 2131100296),
            FieldInputMultiline(
                viewModel.multilineFieldId,
                isVisible = smoke == true,
                header = viewModel.resourceUsecase.getString(2132017896),
                hint = viewModel.resourceUsecase.getString(2132017896),
                verifier = { EsubSOFIInsuredMedicalBMISFunction(viewModel, 2)(it) as String },
                maxLength = 100,
                content = esub.medical?.weightChange?.get(Role.INSURED)?.note ?: ""))
        // Emitted as a single state holding the whole field list.
        return listOf(SubmitField(fields))
    }
}
