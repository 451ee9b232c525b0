/*
 * Builds the insured's initial habit field list from the form already stored in the SOFI record.
 * Each of the three selects (smoke, drink, sedative) is preset from the stored INSURED status.
 * That status also decides which dependent header, input and note fields start visible, by the
 * same rules OnFieldContentChangeFunction applies when an answer changes. The list is emitted as
 * one SubmitField state, and nothing is emitted when no form is stored for the form type.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

internal class InitFunction(private val viewModel: EsubSOFIInsuredMedicalHabitViewModelImpl) :
  Function<EsubSOFIInsuredMedicalHabitIntent, List<EsubSOFIInsuredMedicalHabitState>> {
  override fun apply(intent: EsubSOFIInsuredMedicalHabitIntent): List<EsubSOFIInsuredMedicalHabitState> {
    // Only the SOFI record and the form type are read from the intent.
    val (esubSOFI, esubSOFIInsuredFormType) =
      intent as EsubSOFIInsuredMedicalHabitIntent.Init

    // Every select offers exactly these two options, in this order, and the same list goes to each
    // HabitSubmitHandler.
    val listMstP = listOf(
      viewModel.localMasterParamUsecase.yesFlag(),
      viewModel.localMasterParamUsecase.noFlag()
    )
    val esubForm = viewModel.esubSOFIUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)

    if (esubForm != null) {
      // Each status is null when the medical block, the habit map or the INSURED entry is missing,
      // which leaves that select unanswered and its dependents hidden.
      val smokeThisYear = esubForm.medical?.habitSmoke?.get(Role.INSURED)?.status
      val drinkAlcohol = esubForm.medical?.habitDrink?.get(Role.INSURED)?.status
      val takingDrugs = esubForm.medical?.habitSedative?.get(Role.INSURED)?.status

      // The other Functions find fields by id, not by position. Each select gets its own
      // HabitSubmitHandler with the same options and an index of 0, 1 or 2.
      val listField = listOf<FieldViewParam>(
        FieldText(
          fieldId = viewModel.titleTextFieldId,
          content = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q_continuation_habits)
        ),
        FieldLine(viewModel.lineFieldId, lineHeight = 14),
        FieldRoleSelectSingle(
          fieldId = viewModel.smokeSelectFieldId,
          header = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1),
          verifier = HabitSubmitHandler(viewModel, listMstP, 0),
          listMasterParam = listMstP,
          listRoleSelectedMasterParam = hashMapOf(
            Role.INSURED to when (smokeThisYear) {
              // A stored true is shown as yesFlag, false as noFlag and null as no selection.
              true -> viewModel.localMasterParamUsecase.yesFlag()
              false -> viewModel.localMasterParamUsecase.noFlag()
              // For smoke, the header shows for either answer, the cigarette-count input only for
              // true and the note only for false. The input (at most two characters, checked by
              // errSmokeMinimum) and the note both prefill from the same stored note, because
              // ClickSaveFunction stores the count or the note text there depending on the status.
              null -> null
            }
          )
        ),
        FieldText(
          fieldId = viewModel.smokeTextFieldId,
          header = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1a),
          isVisible = smokeThisYear == true || smokeThisYear == false,
          headerFont = 2131296260,
          headerTextSize = 22,
          headerTextColor = 2131100296
        ),
        FieldInput(
          fieldId = viewModel.inputFieldId,
          isVisible = smokeThisYear == true,
          header = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b),
          content = esubForm.medical?.habitSmoke?.get(Role.INSURED)?.note.orEmpty(),
          hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b),
          inputType = 2,
          maxLength = 2,
          verifier = errSmokeMinimum(viewModel),
          unit = viewModel.resourceUsecase.getString(R.string.input_cigarette)
        ),
        FieldInputMultiline(
          fieldId = viewModel.smokeNoteFieldId,
          isVisible = smokeThisYear == false,
          header = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c),
          content = esubForm.medical?.habitSmoke?.get(Role.INSURED)?.note.orEmpty(),
          hint = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c),
          maxLength = 100,
          verifier = errOtherSubstanceName(viewModel),
        ),
        FieldRoleSelectSingle(
          fieldId = viewModel.drinkSelectFieldId,
          header = viewModel.resourceUsecase.getString(R.string.esub_sofi_label_drinks_liquor),
          verifier = HabitSubmitHandler(viewModel, listMstP, 1),
          listMasterParam = listMstP,
          listRoleSelectedMasterParam = hashMapOf(
            Role.INSURED to when (drinkAlcohol) {
              // Same preset rule as smoke, using the stored drink status.
              true -> viewModel.localMasterParamUsecase.yesFlag()
              false -> viewModel.localMasterParamUsecase.noFlag()
              // Drink has a single note field for both answers; it and its header show for any
              // stored answer, and the note's header and hint switch between the Q1b and Q1c
              // strings.
              null -> null
            }
          )
        ),
        FieldText(
          fieldId = viewModel.drinkTextFieldId,
          header = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1a),
          isVisible = drinkAlcohol == true || drinkAlcohol == false,
          headerFont = 2131296260,
          headerTextSize = 22,
          headerTextColor = 2131100296
        ),
        FieldInputMultiline(
          fieldId = viewModel.drinkNoteFieldId,
          header = when (drinkAlcohol) {
            // An unanswered drink question gives the hidden note an empty header and hint.
            true -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b)
            false -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c)
            else -> ""
          },
          content = esubForm.medical?.habitDrink?.get(Role.INSURED)?.note.orEmpty(),
          hint = when (drinkAlcohol) {
            true -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b)
            false -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c)
            else -> ""
          },
          isVisible = drinkAlcohol == true || drinkAlcohol == false,
          maxLength = 100,
          verifier = errSubstanceType(viewModel),
        ),
        FieldRoleSelectSingle(
          fieldId = viewModel.sedativeSelectFieldId,
          header = viewModel.resourceUsecase.getString(R.string.esub_sofi_label_taking_drugs),
          verifier = HabitSubmitHandler(viewModel, listMstP, 2),
          listMasterParam = listMstP,
          listRoleSelectedMasterParam = hashMapOf(
            Role.INSURED to when (takingDrugs) {
              // Same preset rule, using the stored sedative status.
              true -> viewModel.localMasterParamUsecase.yesFlag()
              false -> viewModel.localMasterParamUsecase.noFlag()
              // Sedative follows the drink layout, with its note checked by
              // errSubstanceFrequencyAmount.
              null -> null
            }
          )
        ),
        FieldText(
          fieldId = viewModel.sedativeTextFieldId,
          header = viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1a),
          isVisible = takingDrugs == true || takingDrugs == false,
          headerFont = 2131296260,
          headerTextSize = 22,
          headerTextColor = 2131100296
        ),
        FieldInputMultiline(
          fieldId = viewModel.sedativeNoteFieldId,
          isVisible = takingDrugs == true || takingDrugs == false,
          header = when (takingDrugs) {
            true -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b)
            false -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c)
            else -> ""
          },
          content = esubForm.medical?.habitSedative?.get(Role.INSURED)?.note.orEmpty(),
          hint = when (takingDrugs) {
            true -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b)
            false -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c)
            else -> ""
          },
          maxLength = 100,
          verifier = errSubstanceFrequencyAmount(viewModel)
        )
      )

      // One SubmitField state carries the complete field list.
      return listOf(
        EsubSOFIInsuredMedicalHabitState.SubmitField(
          listField
        )
      )
    } else {
      // With no stored form, this intent emits nothing.
      return emptyList()
    }
  }
}
