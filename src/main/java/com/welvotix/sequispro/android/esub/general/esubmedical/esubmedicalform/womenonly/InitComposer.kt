/*
 * Builds the initial women-only form from the Esub. Roles come from
 * esubGeneral.listRequiredFields, minus the policy holder or the insured when that person's gender
 * is not FEMALE. For pregnancy and for female hormonal disease it creates a role single-select
 * prefilled with yes/no flags from the saved statuses. For each remaining role it then adds a
 * status text and a month or note input, visible only when that saved status is true. The fields
 * are emitted in a fixed order as SubmitField, with entries for absent roles removed.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

internal class InitComposer(
    private val viewModel: EsubMedicalWomenOnlyViewModelImpl
) : Function<EsubMedicalWomenOnlyIntent, ObservableSource<EsubMedicalWomenOnlyState>> {
  @Throws(Throwable::class)
  override fun apply(t: EsubMedicalWomenOnlyIntent): ObservableSource<EsubMedicalWomenOnlyState> {
    val intent = t as EsubMedicalWomenOnlyIntent.Init

    val masterParams = viewModel.localMasterParam
    // These two flags are the only options in both role selects, and saved true/false statuses map
    // back onto them.
    val masterYesNoOptions = listOf(masterParams.yesFlag(), masterParams.noFlag())

    // Get Esub's Medical Pregnancy Data
    val medicalPregnancyPolicyHolderStatus = intent.esub.medical?.pregnancy?.get(
        Role.POLICY_HOLDER
    )?.status
    val medicalPregnancyInsuredStatus = intent.esub.medical?.pregnancy?.get(
        Role.INSURED
    )?.status

    // Get Esub's Medical Female Disease Data
    val medicalFemaleDiseasePolicyHolderStatus = intent.esub.medical?.femaleHormonalDisease?.get(
        Role.POLICY_HOLDER
    )?.status
    val medicalFemaleDiseaseInsuredStatus = intent.esub.medical?.femaleHormonalDisease?.get(
        Role.INSURED
    )?.status

    // A null person or gender counts as not female.
    val isPHFemale = (intent.esub.policyHolder?.gender == Gender.FEMALE)
    val isInsuredFemale = (intent.esub.insured?.gender == Gender.FEMALE)

    // Example: if listRequiredFields returns [POLICY_HOLDER, INSURED] and the insured is not
    // female, roleList becomes [POLICY_HOLDER]. The list is copied so the returned list is not
    // altered.
    val roleList = viewModel.esubGeneral.listRequiredFields(intent.esub).toMutableList().apply {
      if (!isPHFemale) remove(Role.POLICY_HOLDER)
      if (!isInsuredFemale) remove(Role.INSURED)
    }
    val roleString = viewModel.esubGeneral.joinFieldValues(roleList)

    val roleViewHeader = viewModel.resource.getFormattedString(
        R.string.singleSelect_msg_roleMarriageNPregnant, roleString
    )
    // The verifier hands the selection to EsubMedicalWomenOnlyInvoker with index 0 and casts its
    // result to String.
    val roleViewFields = FieldRoleSelectSingle(
        viewModel.pregnancyRoleId,
        header = roleViewHeader,
        verifier = { EsubMedicalWomenOnlyInvoker(viewModel, masterYesNoOptions, 0).invoke(it) as String },
        listMasterParam = masterYesNoOptions,
        listRoleSelectedMasterParam = hashMapOf<Role, MasterParam?>().also { map ->
          roleList.forEach {
            // Only roles in roleList get a key. A saved true maps to yesFlag, false to noFlag, and
            // a missing status leaves a null value, which OnFieldContentChangeComposer treats as
            // no selection yet.
            when (it) {
              Role.POLICY_HOLDER -> {
                map[Role.POLICY_HOLDER] = medicalPregnancyPolicyHolderStatus?.let { value ->
                  if (value) masterParams.yesFlag() else masterParams.noFlag()
                }
              }

              Role.INSURED -> {
                map[Role.INSURED] = medicalPregnancyInsuredStatus?.let { value ->
                  if (value) masterParams.yesFlag() else masterParams.noFlag()
                }
              }

              else -> {}
            }
          }
        }
    )

    // Created only when the policy holder is in roleList, and shown only when the saved status is
    // exactly true; a null or false status hides it.
    val phStatusFields = when (roleList.contains(Role.POLICY_HOLDER)) {
      true -> {
        FieldText(
            viewModel.pregnancyStatusTextId,
            isVisible = medicalPregnancyPolicyHolderStatus == true,
            header = viewModel.resource.getString(R.string.txt_pregnant),
            headerFont = 2131296260,
            headerTextSize = 22,
            headerTextColor = 2131100296
        )
      }

      else -> {
        null
      }
    }

    val phMonthFields = when (roleList.contains(Role.POLICY_HOLDER)) {
      true -> {
        // Editable, with at most 2 characters. Content is the saved month, or "" when there is
        // none.
        FieldInput(
            viewModel.pregnancyMonthInputId,
            isVisible = medicalPregnancyPolicyHolderStatus == true,
            isEnable = true,
            header = viewModel.resource.getString(R.string.input_txt_pregnancyMonth),
            hint = viewModel.resource.getString(R.string.input_txt_pregnancyMonth),
            content = (intent.esub.medical?.pregnancy?.get(
                Role.POLICY_HOLDER
            )?.month?.toString().orEmpty()),
            maxLength = 2,
            inputType = 2,
            verifier = { viewModel.formVerifier.verifyRange(it, viewModel.resource.getString(R.string.input_txt_pregnancyMonth), 1, 2, true, false) }
        )
      }

      else -> {
        null
      }
    }

    val insuredPregnancyField = when (roleList.contains(Role.INSURED)) {
      true -> {
        // Same rules as the policy-holder text, keyed on the insured's saved pregnancy status.
        FieldText(
            viewModel.insuredPregnancyStatusTextId,
            isVisible = medicalPregnancyInsuredStatus == true,
            header = viewModel.resource.getString(R.string.txt_pregnant_insured),
            headerFont = 2131296260,
            headerTextSize = 22,
            headerTextColor = 2131100296
        )
      }

      else -> {
        null
      }
    }

    val insuredPregnancyMonthField = when (roleList.contains(Role.INSURED)) {
      true -> {
        // Mirrors the policy-holder month input, reading the insured's saved month; a null month
        // gives empty content.
        FieldInput(
            viewModel.insuredPregnancyMonthInputId,
            isVisible = medicalPregnancyInsuredStatus == true,
            isEnable = true,
            header = viewModel.resource.getString(R.string.input_txt_pregnancyMonth),
            hint = viewModel.resource.getString(R.string.input_txt_pregnancyMonth),
            content = intent.esub.medical?.pregnancy?.get(
                Role.INSURED
            )?.month?.toString().orEmpty(),
            maxLength = 2,
            inputType = 2,
            verifier = { viewModel.formVerifier.verifyRange(it, viewModel.resource.getString(R.string.input_txt_pregnancyMonth), 1, 2, true, false) }
        )
      }

      else -> {
        null
      }
    }

    // Uses the same roleString as the pregnancy header, so both selects list the same roles.
    val femaleAilmentRoleViewHeader = viewModel.resource.getFormattedString(
        R.string.singleSelect_msg_roleFemaleAilment, roleString
    )

    // Same construction as the pregnancy select, but the verifier passes index 1 and the prefill
    // comes from the femaleHormonalDisease statuses.
    val femaleAilmentRoleViewFields = FieldRoleSelectSingle(
        viewModel.hormonalRoleId,
        header = femaleAilmentRoleViewHeader,
        verifier = { EsubMedicalWomenOnlyInvoker(viewModel, masterYesNoOptions, 1).invoke(it) as String },
        listMasterParam = masterYesNoOptions,
        listRoleSelectedMasterParam = hashMapOf<Role, MasterParam?>().also { map ->
          roleList.forEach {
            when (it) {
              Role.POLICY_HOLDER -> {
                map[Role.POLICY_HOLDER] = medicalFemaleDiseasePolicyHolderStatus?.let { value ->
                  if (value) masterParams.yesFlag() else masterParams.noFlag()
                }
              }

              Role.INSURED -> {
                map[Role.INSURED] = medicalFemaleDiseaseInsuredStatus?.let { value ->
                  if (value) masterParams.yesFlag() else masterParams.noFlag()
                }
              }

              else -> {}
            }
          }
        }
    )

    val phFemaleAilmentFields = when (roleList.contains(Role.POLICY_HOLDER)) {
      true -> {
        FieldText(
            viewModel.hormonalStatusTextId,
            isVisible = medicalFemaleDiseasePolicyHolderStatus == true,
            header = viewModel.resource.getString(R.string.txt_pregnant),
            headerFont = 2131296260,
            headerTextSize = 22,
            headerTextColor = 2131100296
        )
      }

      else -> {
        null
      }
    }

    // The note allows up to 100 characters, and its content is the saved note or "" when there is
    // none.
    val phFemaleAilmentNote = when (roleList.contains(Role.POLICY_HOLDER)) {
      true -> {
        FieldInputMultiline(
            viewModel.hormonalNoteInputId,
            isVisible = medicalFemaleDiseasePolicyHolderStatus == true,
            header = viewModel.resource.getString(R.string.header_note_roleFemaleAilment),
            hint = viewModel.resource.getString(R.string.header_note_roleFemaleAilment),
            content = intent.esub.medical?.femaleHormonalDisease?.get(
                Role.POLICY_HOLDER
            )?.note.orEmpty(),
            maxLength = 100,
            verifier = { viewModel.formVerifier.verifyRange(it, viewModel.resource.getString(R.string.header_note_roleFemaleAilment), 1, 100, true, false) }
        )
      }

      else -> {
        null
      }
    }

    val insuredFemaleAilmentFields = when (roleList.contains(Role.INSURED)) {
      true -> {
        FieldText(
            viewModel.insuredHormonalStatusTextId,
            isVisible = medicalFemaleDiseaseInsuredStatus == true,
            header = viewModel.resource.getString(R.string.txt_pregnant_insured),
            headerFont = 2131296260,
            headerTextSize = 22,
            headerTextColor = 2131100296
        )
      }

      else -> {
        null
      }
    }

    // Mirrors the policy-holder note, keyed on the insured's saved hormonal status and note.
    val insuredFemaleAilmentNote = when (roleList.contains(Role.INSURED)) {
      true -> {
        FieldInputMultiline(
            viewModel.insuredHormonalNoteInputId,
            isVisible = medicalFemaleDiseaseInsuredStatus == true,
            header = viewModel.resource.getString(R.string.header_note_roleFemaleAilment),
            hint = viewModel.resource.getString(R.string.header_note_roleFemaleAilment),
            content = intent.esub.medical?.femaleHormonalDisease?.get(
                Role.INSURED
            )?.note.orEmpty(),
            maxLength = 100,
            verifier = { viewModel.formVerifier.verifyRange(it, viewModel.resource.getString(R.string.header_note_roleFemaleAilment), 1, 100, true, false) }
        )
      }

      else -> {
        null
      }
    }

    // The array order is the display order. filterNotNull drops the fields of roles that are not
    // in roleList. For example, with only the policy holder the list has 6 entries; with both
    // roles it has 10; with neither it has just the 2 role selects.
    return EsubMedicalWomenOnlyState.SubmitField(
        arrayOf<FieldViewParam?>(
            roleViewFields,
            phStatusFields,
            phMonthFields,
            insuredPregnancyField,
            insuredPregnancyMonthField,
            femaleAilmentRoleViewFields,
            phFemaleAilmentFields,
            phFemaleAilmentNote,
            insuredFemaleAilmentFields,
            insuredFemaleAilmentNote
        ).filterNotNull()
    ).let { Observable.just<EsubMedicalWomenOnlyState>(it) }
  }
}
