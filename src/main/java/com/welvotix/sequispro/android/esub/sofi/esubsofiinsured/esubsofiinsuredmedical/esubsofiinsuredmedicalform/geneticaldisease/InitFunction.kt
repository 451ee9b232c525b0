/*
 * Builds the initial fields of the genetical disease form from the insured's stored answer: a
 * yes/no role selector, a notice text and a multiline note. The stored status for Role.INSURED
 * picks the preselected flag and decides whether the notice and the note start visible. The stored
 * note fills the multiline field. The result is a one-element list with a SubmitField state, or an
 * empty list when no Esub exists for the form type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.entity.MasterParam

import io.reactivex.rxjava3.functions.Function

internal class InitFunction(private val viewModel: EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl) :
    Function<EsubSOFIInsuredMedicalGeneticalDiseaseIntent, Any> {

    override fun apply(t: EsubSOFIInsuredMedicalGeneticalDiseaseIntent): Any {
        // The cast throws ClassCastException for any intent other than Init.
        t as EsubSOFIInsuredMedicalGeneticalDiseaseIntent.Init

        // Yes comes first and No second. The same list is both offered in the selector and passed
        // to its verifier.
        val masterParams =
            listOf(
                viewModel.localMasterParamUsecase.yesFlag(),
                viewModel.localMasterParamUsecase.noFlag()
            )

        val esubForm = t.esubSOFIInsuredFormType
        val esub = viewModel.esubSOFIUsecase.getEsubForForm(t.esubSOFI, esubForm) ?: return listOf<Any>()

        val geneticalDisease = esub.medical?.geneticalDisease?.get(Role.INSURED)
        // A null status means no answer yet: the selector starts empty, and the notice and note
        // start hidden.
        val isYes = geneticalDisease?.status
        val fields = mutableListOf<FieldViewParam>()

        fields.add(
            FieldRoleSelectSingle(
                fieldId = viewModel.roleFieldId,
                verifier = { viewModel.formVerifierUsecase.verifyListMap(masterParams, it as HashMap<*, MasterParam?>?, true) },
                listMasterParam = masterParams,
                header = viewModel.resourceUsecase.getString(2132018937),
                listRoleSelectedMasterParam = hashMapOf(
                    Role.INSURED to when (isYes) {
                        true -> viewModel.localMasterParamUsecase.yesFlag()
                        false -> viewModel.localMasterParamUsecase.noFlag()
                        null -> null
                    }
                )
            )
        )

        fields.add(
            FieldText(
                fieldId = viewModel.textFieldId,
                isVisible = isYes == true,
                content = viewModel.resourceUsecase.getString(2132018049),
                contentFont = 2131296260,
                contentTextSize = 22,
                contentTextColor = 2131100296
            )
        )

        // The note starts with an error string already set and accepts at most 100 characters. Its
        // verifier comes from GeneticalDiseaseCallback, and the result is cast to String.
        fields.add(
            FieldInputMultiline(
                fieldId = viewModel.multilineFieldId,
                header = viewModel.resourceUsecase.getString(2132018384),
                content = geneticalDisease?.note ?: "",
                error = viewModel.resourceUsecase.getString(2132018384),
                isVisible = isYes == true,
                maxLength = 100,
                verifier = { GeneticalDiseaseCallback(viewModel, 1)(it) as String }
            )
        )

        return listOf(
            EsubSOFIInsuredMedicalGeneticalDiseaseState.SubmitField(
                fields
            )
        )
    }
}
