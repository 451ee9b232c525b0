/*
 * Builds the initial six-field women-only form from the insured's stored Esub record. It reads the
 * pregnancy and female hormonal disease entries for Role.INSURED, preselects yes or no on the two
 * selects, and fills the month and note inputs. Each select is followed by a text field and an
 * input that start visible only when the stored status is true. OnFieldContentChangeComposer later
 * toggles them, and ClickSaveComposer verifies them. When no Esub exists for the form type,
 * nothing is emitted.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import android.text.InputType

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

class InitComposer(
    private val viewModel: EsubSOFIInsuredMedicalWomenOnlyViewModelImpl
) : Function<EsubSOFIInsuredMedicalWomenOnlyIntent, List<EsubSOFIInsuredMedicalWomenOnlyState>> {

    override fun apply(t: EsubSOFIInsuredMedicalWomenOnlyIntent): List<EsubSOFIInsuredMedicalWomenOnlyState> {
        // Only Init intents are routed here; any other type would throw ClassCastException.
        val intent = t as EsubSOFIInsuredMedicalWomenOnlyIntent.Init

        // Yes comes first and no second; the same list is both the options of each select and an
        // argument to each select's verifier.
        val lvpList = listOf(
            viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag()
        )

        // Returning an empty list emits no state, so the view keeps what it already shows.
        val esubSOFI = viewModel.esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType)
            ?: return emptyList()

        // Medical may be null; every read below is null-safe, so a record without it produces an
        // empty form with nothing selected.
        val medical = esubSOFI.medical

        // Each status has three cases: true, false, or null when the medical section, the map, the
        // insured entry or the status is missing.
        val pregnancyStatus: Boolean? = medical?.pregnancy?.get(Role.INSURED)?.status
        val hormonalDiseaseStatus: Boolean? = medical?.femaleHormonalDisease?.get(Role.INSURED)?.status

        // The field order is select, text, input for pregnancy, then the same three for hormonal
        // disease. The check == true keeps the text and input hidden when a status is null. The
        // month verifier rejects anything toIntOrNull cannot parse, such as "" or "1a", and
        // accepts "12"; maxLength 2 caps it at two digits. A null stored month or note shows as
        // "".
        return listOf(
            EsubSOFIInsuredMedicalWomenOnlyState.SubmitField(
                listFieldViewParam = listOf(
                    FieldRoleSelectSingle(
                        fieldId = viewModel.pregnancySelectFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.esubsofi_pregnancy),
                        verifier = EsubSOFIInsuredMedicalWomenOnlyMapHandler(viewModel, lvpList, 0),
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to pregnancyStatus?.let {
                                // Maps true to the yes flag and false to the no flag; a null
                                // status keeps the INSURED key with a null selection.
                                if (it) viewModel.localMasterParamUsecase.yesFlag()
                                else viewModel.localMasterParamUsecase.noFlag()
                            }
                        ),
                        listMasterParam = lvpList
                    ),
                    FieldText(
                        fieldId = viewModel.pregnancyTextFieldId,
                        content = viewModel.resourceUsecase.getString(2132018049),
                        isVisible = pregnancyStatus == true,
                        contentFont = 2131296260,
                        contentTextSize = 22,
                        contentTextColor = 2131100296
                    ),
                    FieldInput(
                        fieldId = viewModel.pregnancyMonthFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.additem_month),
                        hint = viewModel.resourceUsecase.getString(R.string.additem_month),
                        content = medical?.pregnancy?.get(Role.INSURED)?.month?.toString().orEmpty(),
                        isVisible = pregnancyStatus == true,
                        maxLength = 2,
                        inputType = InputType.TYPE_CLASS_NUMBER,
                        verifier = { if (it.toIntOrNull() == null) viewModel.resourceUsecase.getString(R.string.registrasi_error_number) else "" }
                    ),
                    FieldRoleSelectSingle(
                        viewModel.hormonalDiseaseSelectFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.esubsofi_female_hormonal_disease),
                        verifier = EsubSOFIInsuredMedicalWomenOnlyMapHandler(viewModel, lvpList, 1),
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to hormonalDiseaseStatus?.let {
                                // Same mapping as the pregnancy select: true gives yes, false
                                // gives no, null gives no selection.
                                if (it) viewModel.localMasterParamUsecase.yesFlag()
                                else viewModel.localMasterParamUsecase.noFlag()
                            }
                        ),
                        listMasterParam = lvpList
                    ),
                    FieldText(
                        fieldId = viewModel.hormonalDiseaseTextFieldId,
                        content = viewModel.resourceUsecase.getString(2132018049),
                        isVisible = hormonalDiseaseStatus == true,
                        contentFont = 2131296260,
                        contentTextSize = 22,
                        contentTextColor = 2131100296
                    ),
                    FieldInputMultiline(
                        fieldId = viewModel.hormonalDiseaseNoteFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.additem_type),
                        hint = viewModel.resourceUsecase.getString(R.string.additem_type),
                        content = medical?.femaleHormonalDisease?.get(Role.INSURED)?.note.orEmpty(),
                        isVisible = hormonalDiseaseStatus == true,
                        maxLength = 100,
                        verifier = WomenOnlyFunction(viewModel, 1) as (String) -> String
                    )
                )
            )
        )
    }

}
