/*
 * Reacts to a field change on the habit form by showing or hiding the detail fields tied to a
 * habit select. When the changed field is the smoke, drink or sedative role-select, each role with
 * a chosen option gets its header text and detail input made visible when that option passes
 * AepUtil.isCustomCodeEqual, and hidden otherwise. Any other change, or an id not found in the
 * list, leaves every field as it was, yet the whole list is still emitted as SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeComposerLambda(private val viewModel: EsubMedicalHabitViewModelImpl) : Function<EsubMedicalHabitIntent, Observable<EsubMedicalHabitState>> {
    override fun apply(intent: EsubMedicalHabitIntent): Observable<EsubMedicalHabitState> {
        intent as EsubMedicalHabitIntent.OnFieldContentChange
        // Edits go into this mutable copy while the changed field is read from the intent's own
        // list.
        val listFieldViewParam = intent.lastListFieldViewParam.toMutableList()
        // If no field has the changed id, all updates are skipped.
        FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)?.let {
            // The field's viewType is compared with the select ids, so a change on a text or
            // detail input takes none of the branches.
            var viewType = it.viewType
            if (viewType == viewModel.smokeSingleId) {
                (it as? FieldRoleSelectSingle)?.let {
                    // A role counts as answered only if its map entry is non-null;
                    // InitComposerLambda adds required roles with a null value when nothing was
                    // stored, and those roles are left untouched here.
                    val hasPolicy = it.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                    val hasInsured = it.listRoleSelectedMasterParam?.get(Role.INSURED) != null
                    if (hasPolicy) {
                        // status decides the visibility of both paired fields, the header text and
                        // the detail input.
                        val status = AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase,
                            it.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode.orEmpty()
                        )
                        // Indices are looked up in the working copy, and the entries are cast to
                        // the types InitComposerLambda builds for these ids; any other type would
                        // throw a ClassCastException.
                        val textViewIndex = FieldUtil.indexOfFieldById(viewModel.smokePolicyTextId, listFieldViewParam)
                        val inputViewIndex = FieldUtil.indexOfFieldById(viewModel.smokePolicyInputId, listFieldViewParam)
                        val textView = listFieldViewParam[textViewIndex] as FieldText
                        val inputView = listFieldViewParam[inputViewIndex] as FieldInput
                        listFieldViewParam[textViewIndex] = textView.copy(isVisible = status)
                        // Content and error are kept only when visibility does not change.
                        // Example: the input is hidden and the user picks an option whose status
                        // is true; isVisible false differs from true, so the input appears with
                        // empty content and no error. Picking the same answer again keeps whatever
                        // was typed, while switching to a false status hides the input and clears
                        // its text.
                        listFieldViewParam[inputViewIndex] = inputView.copy(
                            isVisible = status,
                            error = if (inputView.isVisible == status) inputView.error else "",
                            content = if (inputView.isVisible == status) inputView.content else ""
                        )
                    }
                    // The insured role is handled on its own, so one selection change can toggle
                    // the fields of both roles in a single pass.
                    if (hasInsured) {
                        val status = AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase,
                            it.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                        )
                        val textViewIndex = FieldUtil.indexOfFieldById(viewModel.smokeInsuredTextId, listFieldViewParam)
                        val inputViewIndex = FieldUtil.indexOfFieldById(viewModel.smokeInsuredInputId, listFieldViewParam)
                        val textView = listFieldViewParam[textViewIndex] as FieldText
                        val inputView = listFieldViewParam[inputViewIndex] as FieldInput
                        listFieldViewParam[textViewIndex] = textView.copy(isVisible = status)
                        listFieldViewParam[inputViewIndex] = inputView.copy(
                            isVisible = status,
                            error = if (inputView.isVisible == status) inputView.error else "",
                            content = if (inputView.isVisible == status) inputView.content else ""
                        )
                    }
                }
            } else if (viewType == viewModel.drinkSingleId) {
                (it as? FieldRoleSelectSingle)?.let {
                    // Drink repeats the smoke steps with its own text and multiline ids, casting
                    // the detail inputs to FieldInputMultiline to match how they are built.
                    val hasPolicy = it.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                    val hasInsured = it.listRoleSelectedMasterParam?.get(Role.INSURED) != null
                    if (hasPolicy) {
                        val status = AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase,
                            it.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode.orEmpty()
                        )
                        val textViewIndex = FieldUtil.indexOfFieldById(viewModel.drinkPolicyTextId, listFieldViewParam)
                        val inputViewIndex = FieldUtil.indexOfFieldById(viewModel.drinkPolicyMultilineId, listFieldViewParam)
                        val textView = listFieldViewParam[textViewIndex] as FieldText
                        val inputView = listFieldViewParam[inputViewIndex] as FieldInputMultiline
                        listFieldViewParam[textViewIndex] = textView.copy(isVisible = status)
                        listFieldViewParam[inputViewIndex] = inputView.copy(
                            isVisible = status,
                            error = if (inputView.isVisible == status) inputView.error else "",
                            content = if (inputView.isVisible == status) inputView.content else ""
                        )
                    }
                    if (hasInsured) {
                        val status = AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase,
                            it.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                        )
                        val textViewIndex = FieldUtil.indexOfFieldById(viewModel.drinkInsuredTextId, listFieldViewParam)
                        val inputViewIndex = FieldUtil.indexOfFieldById(viewModel.drinkInsuredMultilineId, listFieldViewParam)
                        val textView = listFieldViewParam[textViewIndex] as FieldText
                        val inputView = listFieldViewParam[inputViewIndex] as FieldInputMultiline
                        listFieldViewParam[textViewIndex] = textView.copy(isVisible = status)
                        listFieldViewParam[inputViewIndex] = inputView.copy(
                            isVisible = status,
                            error = if (inputView.isVisible == status) inputView.error else "",
                            content = if (inputView.isVisible == status) inputView.content else ""
                        )
                    }
                }
            } else if (viewType == viewModel.sedativeSingleId) {
                (it as? FieldRoleSelectSingle)?.let {
                    // Sedative follows the same steps with the sedative ids.
                    val hasPolicy = it.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                    val hasInsured = it.listRoleSelectedMasterParam?.get(Role.INSURED) != null
                    if (hasPolicy) {
                        val status = AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase,
                            it.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode.orEmpty()
                        )
                        val textViewIndex = FieldUtil.indexOfFieldById(viewModel.sedativePolicyTextId, listFieldViewParam)
                        val inputViewIndex = FieldUtil.indexOfFieldById(viewModel.sedativePolicyMultilineId, listFieldViewParam)
                        val textView = listFieldViewParam[textViewIndex] as FieldText
                        val inputView = listFieldViewParam[inputViewIndex] as FieldInputMultiline
                        listFieldViewParam[textViewIndex] = textView.copy(isVisible = status)
                        listFieldViewParam[inputViewIndex] = inputView.copy(
                            isVisible = status,
                            error = if (inputView.isVisible == status) inputView.error else "",
                            content = if (inputView.isVisible == status) inputView.content else ""
                        )
                    }
                    if (hasInsured) {
                        val status = AepUtil.isCustomCodeEqual(
                            viewModel.localMasterParamUsecase,
                            it.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
                        )
                        val textViewIndex = FieldUtil.indexOfFieldById(viewModel.sedativeInsuredTextId, listFieldViewParam)
                        val inputViewIndex = FieldUtil.indexOfFieldById(viewModel.sedativeInsuredMultilineId, listFieldViewParam)
                        val textView = listFieldViewParam[textViewIndex] as FieldText
                        val inputView = listFieldViewParam[inputViewIndex] as FieldInputMultiline
                        listFieldViewParam[textViewIndex] = textView.copy(isVisible = status)
                        listFieldViewParam[inputViewIndex] = inputView.copy(
                            isVisible = status,
                            error = if (inputView.isVisible == status) inputView.error else "",
                            content = if (inputView.isVisible == status) inputView.content else ""
                        )
                    }
                }
            }
        }
        // The list is emitted even when nothing changed, so every content change yields a
        // SubmitField state.
        return Observable.just(EsubMedicalHabitState.SubmitField(listFieldViewParam))
    }
}
