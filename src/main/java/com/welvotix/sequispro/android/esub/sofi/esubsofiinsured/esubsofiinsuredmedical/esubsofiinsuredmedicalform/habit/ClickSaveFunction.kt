/*
 * Validates the insured's habit answers on save and, if they pass, writes them into the SOFI
 * record. Every field is verified, except that the smoke note and cigarette-count fields are only
 * checked when the smoke answer makes them relevant. Any remaining error sends the updated field
 * list back as SubmitField. Otherwise the smoke, drink and sedative selects become role-to-status
 * maps with notes for Role.INSURED, replace the form picked by the form type, have the habits
 * error entry removed, and go out in a Verified state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.aep.AepUtil.isMatchingCustomCode
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction(private val viewModel: EsubSOFIInsuredMedicalHabitViewModelImpl) :
  Function<EsubSOFIInsuredMedicalHabitIntent, List<EsubSOFIInsuredMedicalHabitState>> {
  override fun apply(intent: EsubSOFIInsuredMedicalHabitIntent): List<EsubSOFIInsuredMedicalHabitState> {
    val (esubSOFI, esubSOFIInsuredFormType, lastListFieldViewParam) =
      intent as EsubSOFIInsuredMedicalHabitIntent.ClickSave

    // Starts as a copy of the incoming fields; an entry is replaced only where verification yields
    // a different error text.
    val listError = lastListFieldViewParam.toMutableList()

    // Each field's viewType is matched against the view model's field ids; a branch that yields an
    // empty string clears any earlier error on that field.
    lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
      val fieldContent = when (fieldViewParam.viewType) {
        // The smoke note is verified only when the INSURED smoke answer has the same custom code
        // as noFlag; with any other answer, no answer or no smoke select, it gets no error.
        viewModel.smokeNoteFieldId -> {
          val fieldSmoke =
            FieldUtil.findFieldById(viewModel.smokeSelectFieldId, lastListFieldViewParam) as? FieldRoleSelectSingle
          if (fieldSmoke != null) {
            val parentCode =
              fieldSmoke.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""

            when (parentCode) {
              viewModel.localMasterParamUsecase.noFlag().customCode -> fieldViewParam.verify()
              else -> ""
            }
          } else {
            ""
          }
        }
        // The cigarette-count input is verified only when isCustomCodeEqual accepts the INSURED
        // smoke answer, the same test OnFieldContentChangeFunction uses to show it.
        viewModel.inputFieldId -> {
          val fieldSmoke =
            FieldUtil.findFieldById(viewModel.smokeSelectFieldId, lastListFieldViewParam) as? FieldRoleSelectSingle
          if (fieldSmoke != null) {
            val parentCode =
              fieldSmoke.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
            when {
              isCustomCodeEqual(viewModel.localMasterParamUsecase, parentCode) -> fieldViewParam.verify()
              else -> ""
            }
          } else {
            ""
          }
        }
        else -> fieldViewParam.verify()
      }

      // FieldUtil.withError builds the replacement entry; fields whose error already matches are
      // left as they are.
      if (fieldContent != fieldViewParam.error) {
        listError[index] =
          FieldUtil.withError(fieldViewParam, fieldContent)
      }
    }

    // One non-empty error anywhere blocks the save.
    val isError = listError.any { it.error.isNotEmpty() }
    // An empty field list skips both branches and reaches the final SubmitField with that empty
    // list.
    if (listError.isNotEmpty()) {
      if (isError) {
        return listOf(
          EsubSOFIInsuredMedicalHabitState.SubmitField(
            listError
          )
        )
      } else {
        // When no stored form exists for this form type, nothing is saved and no state is emitted.
        val esubForm =
          viewModel.esubSOFIUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)
        return if (esubForm != null) {
          val fieldSmoke =
            FieldUtil.findFieldById(viewModel.smokeSelectFieldId, listError) as? FieldRoleSelectSingle
          val fieldSmokeValue = fieldSmoke?.listRoleSelectedMasterParam
          // Stays null unless the smoke select is error-free and has a selection map, so an
          // unanswered question saves habitSmoke as null rather than as an empty map.
          var smoke: HashMap<Role, Esub.Status>? = null

          if (fieldSmoke != null && fieldSmoke.error.isEmpty() && fieldSmokeValue != null) {
            fieldSmokeValue.forEach {
              // Each role in the selection gets a status from isMatchingCustomCode on its custom
              // code; a null selected value is checked as an empty code.
              smoke = (smoke ?: HashMap()).apply {
                this[it.key] = (this[it.key] ?: Esub.Status()).copy(
                  status = isMatchingCustomCode(viewModel.localMasterParamUsecase, it.value?.customCode.orEmpty())
                )
              }
            }
          }
          val fieldSmokeNoteValue =
            FieldUtil.findFieldById(viewModel.smokeNoteFieldId, listError) as? FieldInputMultiline
          val fieldSmokeNote = when {
            fieldSmokeNoteValue != null && fieldSmokeNoteValue.error.isEmpty() -> fieldSmokeNoteValue.content
            else -> ""
          }
          val fieSmokeCigaretteValue =
            FieldUtil.findFieldById(viewModel.inputFieldId, listError) as? FieldInput
          // The count is normalised through toIntOrNull: "07" is saved as "7", and text that is
          // not a whole number is saved as an empty string.
          val fieldSmokeCigarette = when {
            fieSmokeCigaretteValue != null && fieSmokeCigaretteValue.error.isEmpty() ->
              fieSmokeCigaretteValue.content.toIntOrNull()?.toString().orEmpty()
            else -> ""
          }
          // Runs only when a smoke map was built; INSURED gets the cigarette count as its note
          // when its status is true and the smoke note otherwise, creating a fresh Esub.Status if
          // the key is absent.
          smoke?.let {
            val status = it[Role.INSURED]?.status ?: false
            val cigar = if (status) fieldSmokeCigarette else fieldSmokeNote
            it[Role.INSURED] = (it[Role.INSURED] ?: Esub.Status()).copy(note = cigar)
          }
          val fieldDrink =
            FieldUtil.findFieldById(viewModel.drinkSelectFieldId, listError) as? FieldRoleSelectSingle
          val fieldDrinkValue = fieldDrink?.listRoleSelectedMasterParam
          var drink: HashMap<Role, Esub.Status>? = null
          if (fieldDrink != null && fieldDrink.error.isEmpty() && fieldDrinkValue != null) {
            fieldDrinkValue.forEach {
              drink = (drink ?: HashMap()).apply {
                this[it.key] = (this[it.key] ?: Esub.Status()).copy(
                  status = isMatchingCustomCode(viewModel.localMasterParamUsecase, it.value?.customCode.orEmpty())
                )
              }
            }
          }
          val fieldDrinkNote =
            FieldUtil.findFieldById(viewModel.drinkNoteFieldId, listError) as? FieldInputMultiline
          // Drink and sedative each use one note field for both answers, attached only when its
          // map exists and the note has no error.
          if (fieldDrinkNote != null && fieldDrinkNote.error.isEmpty()) {
            drink?.let {
              it[Role.INSURED] = (it[Role.INSURED] ?: Esub.Status()).copy(note = fieldDrinkNote.content)
            }
          }
          val fieldSedative =
            FieldUtil.findFieldById(viewModel.sedativeSelectFieldId, listError) as? FieldRoleSelectSingle
          val fieldSedativeValue = fieldSedative?.listRoleSelectedMasterParam
          var sedative: HashMap<Role, Esub.Status>? = null
          if (fieldSedative != null && fieldSedative.error.isEmpty() && fieldSedativeValue != null) {
            fieldSedativeValue.forEach {
              sedative = (sedative ?: HashMap()).apply {
                this[it.key] = (this[it.key] ?: Esub.Status()).copy(
                  status = isMatchingCustomCode(viewModel.localMasterParamUsecase, it.value?.customCode.orEmpty())
                )
              }
            }
          }
          val fieldSedativeNote =
            FieldUtil.findFieldById(viewModel.sedativeNoteFieldId, listError) as? FieldInputMultiline
          if (fieldSedativeNote != null && fieldSedativeNote.error.isEmpty()) {
            sedative?.let {
              it[Role.INSURED] = (it[Role.INSURED] ?: Esub.Status()).copy(note = fieldSedativeNote.content)
            }
          }
          // All three habit maps are replaced together, so a habit whose select had an error or no
          // answer is stored as null; a missing medical block starts from an empty Esub.Medical.
          val tempEsubForm = esubForm.copy(
            medical = (esubForm.medical ?: Esub.Medical()).copy(
              habitSmoke = smoke,
              habitDrink = drink,
              habitSedative = sedative
            )
          )

          // Any form type other than MOTHER, FATHER or CHILD throws, and the view model's error
          // handling turns that into an Error state.
          val tempSOFI = when (esubSOFIInsuredFormType) {
            EsubSOFIInsuredFormType.MOTHER -> esubSOFI.copy(sofiMother = tempEsubForm)
            EsubSOFIInsuredFormType.FATHER -> esubSOFI.copy(sofiFather = tempEsubForm)
            EsubSOFIInsuredFormType.CHILD -> esubSOFI.copy(sofiChildren = tempEsubForm)
            else -> throw Exception("Invalid Type")
          }

          val errorSection = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(
            esubSOFIInsuredFormType
          )

          // Removes the habits error recorded under the insured module and this form type's
          // section; a missing esub starts from an empty Esub.
          val newTempSOFI = tempSOFI.copy(
            esub = viewModel.esubErrorUsecase.removeError(
              tempSOFI.esub ?: Esub(),
              ErrorModule.INSURED,
              errorSection,
              ErrorSection.SOFI_INSURED_MEDICAL,
              ErrorSection.HABITS
            )
          )
          listOf(
            EsubSOFIInsuredMedicalHabitState.Verified(
              newTempSOFI
            )
          )
        } else {
          emptyList()
        }
      }

    }
    // Reached only when the field list was empty.
    return listOf(
      EsubSOFIInsuredMedicalHabitState.SubmitField(listError)
    )
  }
}
