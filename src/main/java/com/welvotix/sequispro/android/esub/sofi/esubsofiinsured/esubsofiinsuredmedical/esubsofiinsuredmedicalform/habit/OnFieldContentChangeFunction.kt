/*
 * Updates the habit field list after a field changes, so the dependents of each select follow its
 * current answer. Only changes to the smoke, drink or sedative select alter anything. Each such
 * change recomputes which header, note or input is visible; for drink and sedative it also sets
 * the note's header and hint. A dependent that switches between hidden and shown loses its content
 * and error, while one whose visibility stays the same keeps them. Every call emits the resulting
 * list as a SubmitField state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeFunction(private val viewModel: EsubSOFIInsuredMedicalHabitViewModelImpl) :
  Function<EsubSOFIInsuredMedicalHabitIntent, List<EsubSOFIInsuredMedicalHabitState>> {
  override fun apply(intent: EsubSOFIInsuredMedicalHabitIntent): List<EsubSOFIInsuredMedicalHabitState> {
    // Only the field list and the changed field's id are read from the intent.
    val (_, _, lastListFieldViewParam, changedFieldId) =
      intent as EsubSOFIInsuredMedicalHabitIntent.OnFieldContentChange

    val listField = lastListFieldViewParam.toMutableList()
    val changedField = FieldUtil.findFieldById(changedFieldId, lastListFieldViewParam)

    // If the changed id is not found, the list is emitted unchanged.
    if (changedField != null) {
      when (changedField.viewType) {
        viewModel.smokeSelectFieldId -> if (changedField is FieldRoleSelectSingle) {
          // isSmoke and isNoSmoke can both be false, for example when the INSURED answer is
          // cleared, and then every smoke dependent is hidden.
          val isSmoke =
            isCustomCodeEqual(viewModel.localMasterParamUsecase,
              changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty())
          val isNoSmoke = changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty() ==
            viewModel.localMasterParamUsecase.noFlag().customCode
          // Dependents are located by id, so their order in the list does not matter.
          val fieldTitleIndex =
            FieldUtil.indexOfFieldById(viewModel.smokeTextFieldId, listField)
          val fieldQ1cIndex =
            FieldUtil.indexOfFieldById(viewModel.smokeNoteFieldId, listField)
          val fieldQ1bIndex =
            FieldUtil.indexOfFieldById(viewModel.inputFieldId, listField)
          // The as casts expect the field types InitFunction builds; any other type throws, which
          // ends the listen stream with an Error state.
          val fieldTitle = listField[fieldTitleIndex] as FieldText
          val fieldQ1c = listField[fieldQ1cIndex] as FieldInputMultiline
          val fieldQ1b = listField[fieldQ1bIndex] as FieldInput
          listField[fieldTitleIndex] =
            fieldTitle.copy(isVisible = isSmoke || isNoSmoke)
          // Example: the note was shown for an earlier no and the user picks yes. isNoSmoke is
          // false, the visibility flips, and the content and error are cleared; picking no while
          // it is already shown keeps them.
          listField[fieldQ1cIndex] = fieldQ1c.copy(
            isVisible = isNoSmoke,
            error = if (fieldQ1c.isVisible == isNoSmoke) fieldQ1c.error else "",
            content = if (fieldQ1c.isVisible == isNoSmoke) fieldQ1c.content else ""
          )
          // The count input follows the opposite answer under the same keep-or-clear rule, so
          // moving from no to yes shows it empty.
          listField[fieldQ1bIndex] = fieldQ1b.copy(
            isVisible = isSmoke,
            error = if (fieldQ1b.isVisible == isSmoke) fieldQ1b.error else "",
            content = if (fieldQ1b.isVisible == isSmoke) fieldQ1b.content else "",
          )
        }
        viewModel.drinkSelectFieldId -> if (changedField is FieldRoleSelectSingle) {
          val isDrinkAlcohol =
            isCustomCodeEqual(viewModel.localMasterParamUsecase,
              changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty())
          val isNotDrinkAlcohol = changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty() ==
            viewModel.localMasterParamUsecase.noFlag().customCode
          val fieldTitleIndex =
            FieldUtil.indexOfFieldById(viewModel.drinkTextFieldId, listField)
          val fieldNoteIndex =
            FieldUtil.indexOfFieldById(viewModel.drinkNoteFieldId, listField)
          val fieldTitle = listField[fieldTitleIndex] as FieldText
          val fieldNote = listField[fieldNoteIndex] as FieldInputMultiline
          listField[fieldTitleIndex] =
            fieldTitle.copy(isVisible = isDrinkAlcohol || isNotDrinkAlcohol)
          // The drink note stays visible for either answer. Switching yes to no keeps the typed
          // text and error and only swaps the header and hint from Q1b to Q1c; moving to or from
          // no answer clears it.
          listField[fieldNoteIndex] = fieldNote.copy(
            isVisible = isDrinkAlcohol || isNotDrinkAlcohol,
            error = if (fieldNote.isVisible == (isDrinkAlcohol || isNotDrinkAlcohol)) fieldNote.error else "",
            header = when {
              isDrinkAlcohol -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b)
              isNotDrinkAlcohol -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c)
              else -> ""
            },
            content = if (fieldNote.isVisible == (isDrinkAlcohol || isNotDrinkAlcohol)) fieldNote.content else "",
            hint = when {
              isDrinkAlcohol -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b)
              isNotDrinkAlcohol -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c)
              else -> ""
            }
          )
        }
        // Applies the drink rules to the sedative header and note ids; the two flags here hold the
        // sedative answer.
        viewModel.sedativeSelectFieldId -> if (changedField is FieldRoleSelectSingle) {
          val isDrinkAlcohol =
            isCustomCodeEqual(viewModel.localMasterParamUsecase,
              changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty())
          val isNotDrinkAlcohol = changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty() ==
            viewModel.localMasterParamUsecase.noFlag().customCode
          val fieldTitleIndex =
            FieldUtil.indexOfFieldById(viewModel.sedativeTextFieldId, listField)
          val fieldNoteIndex =
            FieldUtil.indexOfFieldById(viewModel.sedativeNoteFieldId, listField)
          val fieldTitle = listField[fieldTitleIndex] as FieldText
          val fieldNote = listField[fieldNoteIndex] as FieldInputMultiline
          listField[fieldTitleIndex] =
            fieldTitle.copy(isVisible = isDrinkAlcohol || isNotDrinkAlcohol)
          listField[fieldNoteIndex] = fieldNote.copy(
            isVisible = isDrinkAlcohol || isNotDrinkAlcohol,
            error = if (fieldNote.isVisible == (isDrinkAlcohol || isNotDrinkAlcohol)) fieldNote.error else "",
            header = when {
              isDrinkAlcohol -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b)
              isNotDrinkAlcohol -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c)
              else -> ""
            },
            content = if (fieldNote.isVisible == (isDrinkAlcohol || isNotDrinkAlcohol)) fieldNote.content else "",
            hint = when {
              isDrinkAlcohol -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1b)
              isNotDrinkAlcohol -> viewModel.resourceUsecase.getString(R.string.esub_sofi_form_Q1c)
              else -> ""
            }
          )
        }
      }
    }
    // A SubmitField is emitted for every change intent that does not throw, even when nothing in
    // the list changed.
    return listOf(
      EsubSOFIInsuredMedicalHabitState.SubmitField(
        listField
      )
    )
  }
}
