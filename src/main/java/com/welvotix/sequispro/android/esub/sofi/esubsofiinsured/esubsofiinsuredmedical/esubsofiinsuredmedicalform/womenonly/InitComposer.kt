package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import android.text.InputType

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

/**
 * Builds the initial fields from the saved esub for the requested form type.
 */
class InitComposer(
    private val viewModel: EsubSOFIInsuredMedicalWomenOnlyViewModelImpl
) : Function<EsubSOFIInsuredMedicalWomenOnlyIntent, List<EsubSOFIInsuredMedicalWomenOnlyState>> {

    override fun apply(t: EsubSOFIInsuredMedicalWomenOnlyIntent): List<EsubSOFIInsuredMedicalWomenOnlyState> {
        val intent = t as EsubSOFIInsuredMedicalWomenOnlyIntent.Init

        // Both selects offer these same yes and no options and are verified against them.
        val lvpList = listOf(
            viewModel.localMasterParamUsecase.getYesParam(),
            viewModel.localMasterParamUsecase.getNoParam()
        )

        // If there is no form for this type, no state is emitted.
        val esubSOFI = viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.formType)
            ?: return emptyList()

        val medical = esubSOFI.medical

        // A null status means unanswered. The select then has no choice for the insured, and the
        // follow-up text and input stay hidden, just as they do for false.
        val pregnancyStatus: Boolean? = medical?.pregnancy?.get(Role.INSURED)?.status
        val hormonalDiseaseStatus: Boolean? = medical?.femaleHormonalDisease?.get(Role.INSURED)?.status

        // Other composers find these fields by id and cast them to the types used here, so every
        // id must stay present with the same field type. The month input accepts at most two
        // digits. A null month or note is shown as empty.
        return listOf(
            EsubSOFIInsuredMedicalWomenOnlyState.SubmitField(
                list = listOf(
                    FieldRoleSelectSingle(
                        id = viewModel.pregnancySelectFieldId,
                        title = viewModel.resourceUsecase.getString(R.string.esubsofi_pregnancy),
                        onFieldViewParamChange = { fieldViewParam ->
                            viewModel.formVerifierUsecase.verifyRoleSelectSingle(fieldViewParam, lvpList)
                        },
                        selectedMap = hashMapOf(
                            Role.INSURED to pregnancyStatus?.let {
                                // A saved true selects the yes option and false selects no.
                                if (it) viewModel.localMasterParamUsecase.getYesParam()
                                else viewModel.localMasterParamUsecase.getNoParam()
                            }
                        ),
                        list = lvpList
                    ),
                    FieldText(
                        id = viewModel.pregnancyTextFieldId,
                        content = viewModel.resourceUsecase.getString(2132018049),
                        isVisible = pregnancyStatus == true,
                        font = 2131296260,
                        textSize = 22,
                        textColor = 2131100296
                    ),
                    FieldInput(
                        id = viewModel.pregnancyMonthFieldId,
                        title = viewModel.resourceUsecase.getString(R.string.additem_month),
                        hint = viewModel.resourceUsecase.getString(R.string.additem_month),
                        content = medical?.pregnancy?.get(Role.INSURED)?.month?.toString().orEmpty(),
                        isVisible = pregnancyStatus == true,
                        maxInput = 2,
                        inputType = InputType.TYPE_CLASS_NUMBER,
                        onFieldViewParamChange = { fieldViewParam ->
                            viewModel.formVerifierUsecase.verifyInput(fieldViewParam)
                        },
                        errorMessage = viewModel.resourceUsecase.getString(R.string.registrasi_error_number)
                    ),
                    FieldRoleSelectSingle(
                        viewModel.hormonalDiseaseSelectFieldId,
                        title = viewModel.resourceUsecase.getString(R.string.esubsofi_female_hormonal_disease),
                        onFieldViewParamChange = { fieldViewParam ->
                            viewModel.formVerifierUsecase.verifyRoleSelectSingle(fieldViewParam, lvpList)
                        },
                        selectedMap = hashMapOf(
                            Role.INSURED to hormonalDiseaseStatus?.let {
                                // Same mapping as the pregnancy select: true selects yes, false
                                // selects no.
                                if (it) viewModel.localMasterParamUsecase.getYesParam()
                                else viewModel.localMasterParamUsecase.getNoParam()
                            }
                        ),
                        list = lvpList
                    ),
                    FieldText(
                        id = viewModel.hormonalDiseaseTextFieldId,
                        content = viewModel.resourceUsecase.getString(2132018049),
                        isVisible = hormonalDiseaseStatus == true,
                        font = 2131296260,
                        textSize = 22,
                        textColor = 2131100296
                    ),
                    FieldInputMultiline(
                        id = viewModel.hormonalDiseaseNoteFieldId,
                        title = viewModel.resourceUsecase.getString(R.string.additem_type),
                        hint = viewModel.resourceUsecase.getString(R.string.additem_type),
                        content = medical?.femaleHormonalDisease?.get(Role.INSURED)?.note.orEmpty(),
                        isVisible = hormonalDiseaseStatus == true,
                        maximumLine = 100,
                        onFieldViewParamChange = { fieldViewParam ->
                            viewModel.formVerifierUsecase.verifyInputMultiline(fieldViewParam)
                        }
                    )
                )
            )
        )
    }

}
