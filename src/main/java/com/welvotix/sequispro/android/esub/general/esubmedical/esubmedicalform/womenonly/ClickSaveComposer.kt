/*
 * Handles a save request in two stages. First it recomputes each field's error from its value2.
 * The pregnancy-month and hormonal-note inputs keep that error only when their role's selection in
 * the matching role select passes isCustomCodeEqual, and every other field always takes it. If the
 * resulting list is non-empty and has no errors, it folds the role selections, months and notes
 * into the Esub's medical pregnancy and femaleHormonalDisease maps. It then clears the MEDICAL /
 * WOMEN_ONLY errors through esubError and emits Verified. Otherwise it emits SubmitField with the
 * updated list so the view can show the errors.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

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
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

internal class ClickSaveComposer(
    private val viewModel: EsubMedicalWomenOnlyViewModelImpl
) : Function<EsubMedicalWomenOnlyIntent, ObservableSource<EsubMedicalWomenOnlyState>> {
  @Throws(Throwable::class)
  override fun apply(t: EsubMedicalWomenOnlyIntent): ObservableSource<EsubMedicalWomenOnlyState> {
    // The cast throws for any other intent type; the view model only routes ClickSave intents
    // here.
    val intent = t as EsubMedicalWomenOnlyIntent.ClickSave
    val originalListFieldViewParams = intent.lastListFieldViewParam
    // The copy has the same order and size as the original, so results can be written back by
    // index without touching the intent's own list.
    val lastListFieldViewParams = ArrayList(originalListFieldViewParams)
    val masterParams = viewModel.localMasterParam

    // The loop walks the original list, so the role-select lookups below see the values exactly as
    // they were dispatched, unaffected by replacements made earlier in the loop.
    originalListFieldViewParams.forEachIndexed { index, fieldViewParam ->
      var hint = ""
      when (fieldViewParam.viewType) {
        viewModel.pregnancyMonthInputId -> {
          (FieldUtil.findFieldById(viewModel.pregnancyRoleId, originalListFieldViewParams)
              as? FieldRoleSelectSingle)
              ?.also {
                val holderCustomCode = it.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)
                    ?.customCode ?: ""
                // Example: if the policy holder's selected code passes isCustomCodeEqual, the
                // month input keeps value2 as its error; if it fails, or nothing is selected (code
                // ""), the input's error becomes "".
                if (isCustomCodeEqual(masterParams, holderCustomCode)) {
                  hint = fieldViewParam.value2
                }
              }
        }
        viewModel.insuredPregnancyMonthInputId -> {
          (FieldUtil.findFieldById(viewModel.pregnancyRoleId, originalListFieldViewParams)
              as? FieldRoleSelectSingle)
              ?.also {
                val holderCustomCode = it.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                    ?: ""
                if (isCustomCodeEqual(masterParams, holderCustomCode)) {
                  hint = fieldViewParam.value2
                }
              }
        }
        viewModel.hormonalNoteInputId -> {
          (FieldUtil.findFieldById(viewModel.hormonalRoleId, originalListFieldViewParams)
              as? FieldRoleSelectSingle)
              ?.also {
                val holderCustomCode = it.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)
                    ?.customCode ?: ""
                if (isCustomCodeEqual(masterParams, holderCustomCode)) {
                  hint = fieldViewParam.value2
                }
              }
        }

        viewModel.insuredHormonalNoteInputId -> {
          (FieldUtil.findFieldById(viewModel.hormonalRoleId, originalListFieldViewParams)
              as? FieldRoleSelectSingle)
              ?.also {
                val holderCustomCode = it.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                    ?: ""
                if (isCustomCodeEqual(masterParams, holderCustomCode)) {
                  hint = fieldViewParam.value2
                }
              }
        }

        else -> {
          hint = fieldViewParam.value2
        }
      }

      // A field is only replaced when its error actually changes; otherwise the copied list keeps
      // the same instance.
      if (fieldViewParam.error != hint) {
        lastListFieldViewParams[index] = FieldUtil.withError(
            fieldViewParam, hint
        )
      }
    }

    // An empty list never verifies, and any field still carrying an error sends the whole list
    // back as SubmitField.
    if (
        lastListFieldViewParams.isNotEmpty() &&
        lastListFieldViewParams.none { it.error.isNotEmpty() }
    ) {
      val esub = intent.esub
      // Pregnancy Field
      var fieldPregnancy = FieldUtil.findFieldById(
          viewModel.pregnancyRoleId, lastListFieldViewParams
      )
      // Stays null when the role select is missing, has an error, or has no selections. In that
      // case the month steps below are skipped and pregnancy is saved as null.
      var esubPregnancy: HashMap<Role, Esub.Medical.Pregnancy>? = null
      (fieldPregnancy as? FieldRoleSelectSingle)?.also {
        if (it.error.isEmpty()) {
          it.listRoleSelectedMasterParam?.forEach { entry ->
            if (esubPregnancy == null) esubPregnancy = hashMapOf()
            // Each role gets a status from isMatchingCustomCode on its selected code; a null
            // selection is checked as "".
            esubPregnancy!![entry.key] = (esubPregnancy!![entry.key] ?: Esub.Medical.Pregnancy())
                .copy(status = isMatchingCustomCode(masterParams, entry.value?.customCode ?: ""))
          }
        }
      }

      fieldPregnancy = FieldUtil.findFieldById(viewModel.pregnancyMonthInputId, lastListFieldViewParams)
      if (fieldPregnancy is FieldInput) {
        if (fieldPregnancy.error.isEmpty() && esubPregnancy != null) {
          // toIntOrNull turns "" or non-numeric content into a null month, for example a hidden,
          // cleared input.
          esubPregnancy!![Role.POLICY_HOLDER] = (esubPregnancy!![Role.POLICY_HOLDER]
              ?: Esub.Medical.Pregnancy()).copy(month = fieldPregnancy.content.toIntOrNull())
        }
      }

      fieldPregnancy = FieldUtil.findFieldById(
          viewModel.insuredPregnancyMonthInputId, lastListFieldViewParams
      )
      if (fieldPregnancy is FieldInput) {
        if (fieldPregnancy.error.isEmpty() && esubPregnancy != null) {
          esubPregnancy!![Role.INSURED] = (esubPregnancy!![Role.INSURED]
              ?: Esub.Medical.Pregnancy()).copy(month = fieldPregnancy.content.toIntOrNull())
        }
      }

      // Hormonal Field
      var fieldHormonal = FieldUtil.findFieldById(
          viewModel.hormonalRoleId, lastListFieldViewParams
      )
      // Built the same way as the pregnancy map, with notes in place of months.
      var esubHormonal: HashMap<Role, Esub.Status>? = null
      (fieldHormonal as? FieldRoleSelectSingle)?.also {
        if (it.error.isEmpty()) {
          it.listRoleSelectedMasterParam?.forEach { entry ->
            if (esubHormonal == null) esubHormonal = hashMapOf()
            esubHormonal!![entry.key] =
                (esubHormonal!![entry.key] ?: Esub.Status()).copy(
                    status = isMatchingCustomCode(masterParams, entry.value?.customCode ?: "")
                )
          }
        }
      }

      fieldHormonal = FieldUtil.findFieldById(viewModel.hormonalNoteInputId, lastListFieldViewParams)
      if (fieldHormonal is FieldInputMultiline) {
        if (fieldHormonal.error.isEmpty() && esubHormonal != null) {
          esubHormonal!![Role.POLICY_HOLDER] = (esubHormonal!![Role.POLICY_HOLDER]
              ?: Esub.Status()).copy(
              note = fieldHormonal.content
          )
        }
      }

      fieldHormonal = FieldUtil.findFieldById(
          viewModel.insuredHormonalNoteInputId, lastListFieldViewParams
      )
      if (fieldHormonal is FieldInputMultiline) {
        if (fieldHormonal.error.isEmpty() && esubHormonal != null) {
          esubHormonal!![Role.INSURED] = (esubHormonal!![Role.INSURED]
              ?: Esub.Status()).copy(
              note = fieldHormonal.content
          )
        }
      }

      // A null medical section is replaced by a default Esub.Medical. Both maps overwrite any
      // earlier values, even when they are null.
      val newEsub = esub.copy(
          medical = (esub.medical ?: Esub.Medical()).copy(
              pregnancy = esubPregnancy, femaleHormonalDisease = esubHormonal
          )
      )

      return EsubMedicalWomenOnlyState.Verified(
          esub = viewModel.esubError.removeError(
              esub = newEsub, errorModule = ErrorModule.MEDICAL, errorSection1 = ErrorSection.WOMEN_ONLY
          )
      ).let { Observable.just<EsubMedicalWomenOnlyState>(it) }
    }

    // Reached when validation leaves an error or the list is empty.
    return EsubMedicalWomenOnlyState.SubmitField(lastListFieldViewParams).let { Observable.just<EsubMedicalWomenOnlyState>(it) }
  }
}
