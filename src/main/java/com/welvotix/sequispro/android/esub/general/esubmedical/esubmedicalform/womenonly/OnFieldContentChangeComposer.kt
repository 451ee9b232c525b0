/*
 * Reacts to one changed field by updating the fields that depend on it. Only the two role selects
 * have an effect. For each role with a non-null selection, that role's status text and its month
 * or note input are shown when isCustomCodeEqual matches the selected code, and hidden otherwise.
 * If the input's visibility flips, its content and error are cleared; if it stays the same, they
 * are kept. Any other changed field, or an id that is not found, re-emits the list unchanged as
 * SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

internal class OnFieldContentChangeComposer(
    private val viewModel: EsubMedicalWomenOnlyViewModelImpl
): Function<EsubMedicalWomenOnlyIntent, ObservableSource<EsubMedicalWomenOnlyState>> {
  override fun apply(t: EsubMedicalWomenOnlyIntent): ObservableSource<EsubMedicalWomenOnlyState> {
    val intent = t as EsubMedicalWomenOnlyIntent.OnFieldContentChange
    // Updates go into this copy by index, so the intent's own list is never modified.
    val lastListFieldViewParams = ArrayList(intent.lastListFieldViewParam)

    val changeField = FieldUtil.findFieldById(
        intent.changedFieldId, intent.lastListFieldViewParam
    )
    if (changeField != null) {
      val masterParams = viewModel.localMasterParam

      when(changeField.viewType) {
        viewModel.pregnancyRoleId -> {
          (changeField as? FieldRoleSelectSingle)?.listRoleSelectedMasterParam?.also {
            // A null selection means no choice has been made for that role yet, so its dependent
            // fields are left as they are.
            val isMarriedHolder = it[Role.POLICY_HOLDER] != null
            val isMarriedInsured = it[Role.INSURED] != null

            if (isMarriedHolder) {
              val holderCustomCode = it[Role.POLICY_HOLDER]?.customCode ?: ""
              val isMatchHolder = isCustomCodeEqual(masterParams, holderCustomCode)
              val phPregnantTextId = FieldUtil.indexOfFieldById(
                  viewModel.pregnancyStatusTextId, lastListFieldViewParams
              )
              val phMonthId = FieldUtil.indexOfFieldById(
                  viewModel.pregnancyMonthInputId, lastListFieldViewParams
              )
              // These casts assume the role's text and input exist in the list. InitComposer
              // creates them from the same roleList that supplies the select's keys.
              val phPregnantText = lastListFieldViewParams[phPregnantTextId] as FieldText
              val phMonth = lastListFieldViewParams[phMonthId] as FieldInput
              lastListFieldViewParams[phPregnantTextId] = phPregnantText.copy(
                  isVisible = isMatchHolder
              )
              // Example: a hidden month input whose role now matches becomes visible; the
              // visibility changed, so its content and error reset to "". A visible input that
              // still matches keeps a typed "5". Clearing on hide means ClickSaveComposer reads ""
              // and saves a null month.
              lastListFieldViewParams[phMonthId] = phMonth.copy(
                  isVisible = isMatchHolder,
                  error = if (phMonth.isVisible == isMatchHolder) phMonth.error else "",
                  content = if (phMonth.isVisible == isMatchHolder) phMonth.content else ""
              )
            }

            if (isMarriedInsured) {
              val insuredCustomCode = it[Role.INSURED]?.customCode ?: ""
              val isMatchInsured = isCustomCodeEqual(masterParams, insuredCustomCode)
              val inPregnantTextId = FieldUtil.indexOfFieldById(
                  viewModel.insuredPregnancyStatusTextId, lastListFieldViewParams
              )
              val inPregnantMonthId = FieldUtil.indexOfFieldById(
                  viewModel.insuredPregnancyMonthInputId, lastListFieldViewParams
              )
              val inPregnantText = lastListFieldViewParams[inPregnantTextId] as FieldText
              val inPregnantMonth = lastListFieldViewParams[inPregnantMonthId] as FieldInput

              lastListFieldViewParams[inPregnantTextId] = inPregnantText.copy(
                  isVisible = isMatchInsured
              )
              // Same flip-and-clear rule as the policy-holder month input.
              lastListFieldViewParams[inPregnantMonthId] = inPregnantMonth.copy(
                  isVisible = isMatchInsured,
                  error = if (inPregnantMonth.isVisible == isMatchInsured) {
                    inPregnantMonth.error
                  } else {
                    ""
                  },
                  content = if (inPregnantMonth.isVisible == isMatchInsured) {
                    inPregnantMonth.content
                  } else {
                    ""
                  }
              )
            }
          }
        }

        // Same logic as the pregnancy branch, driving the hormonal status texts and note inputs.
        viewModel.hormonalRoleId -> {
          (changeField as? FieldRoleSelectSingle)?.listRoleSelectedMasterParam?.also {
            val isMarriedHolder = it[Role.POLICY_HOLDER] != null
            val isMarriedInsured = it[Role.INSURED] != null

            if (isMarriedHolder) {
              val holderCustomCode = it[Role.POLICY_HOLDER]?.customCode ?: ""
              val isMatchHolder = isCustomCodeEqual(masterParams, holderCustomCode)
              val phHormonalTextId = FieldUtil.indexOfFieldById(
                  viewModel.hormonalStatusTextId, lastListFieldViewParams
              )
              val phHormonalId = FieldUtil.indexOfFieldById(
                  viewModel.hormonalNoteInputId, lastListFieldViewParams
              )
              val phHormonalText = lastListFieldViewParams[phHormonalTextId] as FieldText
              val phHormonalNote = lastListFieldViewParams[
                  phHormonalId
              ] as FieldInputMultiline
              lastListFieldViewParams[phHormonalTextId] = phHormonalText.copy(
                  isVisible = isMatchHolder
              )
              // A note that is hidden and then shown again starts empty, so earlier text is not
              // carried over.
              lastListFieldViewParams[phHormonalId] = phHormonalNote.copy(
                  isVisible = isMatchHolder,
                  error = if (
                      phHormonalNote.isVisible == isMatchHolder
                  ) {
                    phHormonalNote.error
                  } else {
                    ""
                  },
                  content = if (phHormonalNote.isVisible == isMatchHolder) {
                    phHormonalNote.content
                  } else {
                    ""
                  }
              )
            }

            if (isMarriedInsured) {
              val insuredCustomCode = it[Role.INSURED]?.customCode ?: ""
              val isMatchInsured = isCustomCodeEqual(masterParams, insuredCustomCode)
              // Despite the pregnancy wording, these variables hold the insured's hormonal status
              // text and note input.
              val inPregnantTextId = FieldUtil.indexOfFieldById(
                  viewModel.insuredHormonalStatusTextId, lastListFieldViewParams
              )
              val inPregnantMonthId = FieldUtil.indexOfFieldById(
                  viewModel.insuredHormonalNoteInputId, lastListFieldViewParams
              )
              val inPregnantText = lastListFieldViewParams[inPregnantTextId] as FieldText
              val inPregnantMonth = lastListFieldViewParams[inPregnantMonthId] as FieldInputMultiline

              lastListFieldViewParams[inPregnantTextId] = inPregnantText.copy(
                  isVisible = isMatchInsured
              )
              lastListFieldViewParams[inPregnantMonthId] = inPregnantMonth.copy(
                  isVisible = isMatchInsured,
                  error = if (
                      inPregnantMonth.isVisible == isMatchInsured
                  ) {
                    inPregnantMonth.error
                  } else {
                    ""
                  },
                  content = if (inPregnantMonth.isVisible == isMatchInsured) {
                    inPregnantMonth.content
                  } else {
                    ""
                  }
              )
            }
          }
        }
      }
    }

    // Emitted for every change, including ones that alter nothing, so the view always receives the
    // current list.
    return EsubMedicalWomenOnlyState.SubmitField(lastListFieldViewParams).let { Observable.just<EsubMedicalWomenOnlyState>(it) }
  }
}
