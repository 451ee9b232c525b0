/*
 * Reacts to a field change on the disability form by showing or hiding each role's header text and
 * note field. Only a change to the role select field alters anything. For each role with a
 * selected option, AepUtil.isCustomCodeEqual on that option's custom code sets the visibility of
 * the role's text and note. A note whose visibility flips loses its content and error, while one
 * whose visibility stays the same keeps both. Any other change returns an unchanged copy of the
 * list as SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeComposer(
        private val viewModel: EsubMedicalDisabilityViewModelImpl
) : Function<Any, Observable<EsubMedicalDisabilityState>> {
    override fun apply(t: Any): Observable<EsubMedicalDisabilityState> {
        val intent: EsubMedicalDisabilityIntent.OnFieldContentChange = (
                t as EsubMedicalDisabilityIntent.OnFieldContentChange
                )
        val listFieldViewParam: List<FieldViewParam> = (
                intent.lastListFieldViewParam
                )
        // Copy, so fields can be replaced by index without altering the intent's list.
        val newListFieldViewParam: ArrayList<FieldViewParam> = (
                ArrayList(listFieldViewParam)
                )
        // Looked up in the original list; an id that matches no field leaves the list as it is.
        val modifiedField: FieldViewParam? = (
                FieldUtil.findFieldById(intent.changedFieldId, listFieldViewParam)
                )
        if (modifiedField != null) {
            when (modifiedField.fieldId) {
                viewModel.roleSelectFieldId -> {
                    val fieldRoleSelect: FieldRoleSelectSingle? = modifiedField as? FieldRoleSelectSingle
                    if (fieldRoleSelect != null) {
                        // True only when the role maps to a non-null option. A role with no key,
                        // or with the null entry InitComposer puts in for a role with no saved
                        // status, leaves its fields untouched.
                        val isPolicyHolderDisability: Boolean = (
                                fieldRoleSelect.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                                )
                        val isInsuredDisability: Boolean = (
                                fieldRoleSelect.listRoleSelectedMasterParam?.get(Role.INSURED) != null
                                )
                        if (isPolicyHolderDisability) {
                            val customCode: String = (
                                    fieldRoleSelect.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: ""
                                    )
                            val isVisible: Boolean = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)
                            // Both lookups must find their field because the indices are used
                            // directly. InitComposer creates a text and a note field for each role
                            // it puts in the initial selection map.
                            val indexNewFieldText: Int = (
                                    FieldUtil.indexOfFieldById(viewModel.policyHolderTextId, newListFieldViewParam)
                                    )
                            val indexNewFieldNote: Int = (
                                    FieldUtil.indexOfFieldById(viewModel.policyHolderNoteId, newListFieldViewParam)
                                    )
                            val newFieldText: FieldText = newListFieldViewParam[indexNewFieldText] as FieldText
                            val newFieldNote: FieldInputMultiline = (
                                    newListFieldViewParam[indexNewFieldNote] as FieldInputMultiline
                                    )
                            newListFieldViewParam[indexNewFieldText] = (
                                    newFieldText.copy(isVisible = isVisible)
                                    )
                            // A change in visibility clears content and error, so a note that is
                            // hidden and then shown again comes back empty. For example, a visible
                            // note with text whose role switches to an option that fails the check
                            // becomes hidden with empty content and error. If visibility is
                            // unchanged, both are kept.
                            newListFieldViewParam[indexNewFieldNote] = (
                                    newFieldNote.copy(
                                            isVisible = isVisible,
                                            error = if (newFieldNote.isVisible == isVisible) newFieldNote.error else "",
                                            content = if (newFieldNote.isVisible == isVisible) newFieldNote.content else ""
                                    )
                                    )
                        }
                        // Same handling for the insured role, using its own text and note ids.
                        if (isInsuredDisability) {
                            val customCode: String = (
                                    fieldRoleSelect.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                                    )
                            val isVisible: Boolean = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)
                            val indexNewFieldText: Int = (
                                    FieldUtil.indexOfFieldById(viewModel.insuredTextId, newListFieldViewParam)
                                    )
                            val indexNewFieldNote: Int = (
                                    FieldUtil.indexOfFieldById(viewModel.insuredNoteId, newListFieldViewParam)
                                    )
                            val newFieldText: FieldText = newListFieldViewParam[indexNewFieldText] as FieldText
                            val newFieldNote: FieldInputMultiline = (
                                    newListFieldViewParam[indexNewFieldNote] as FieldInputMultiline
                                    )
                            newListFieldViewParam[indexNewFieldText] = (
                                    newFieldText.copy(isVisible = isVisible)
                                    )
                            newListFieldViewParam[indexNewFieldNote] = (
                                    newFieldNote.copy(
                                            isVisible = isVisible,
                                            error = if (newFieldNote.isVisible == isVisible) newFieldNote.error else "",
                                            content = if (newFieldNote.isVisible == isVisible) newFieldNote.content else ""
                                    )
                                    )
                        }
                    }
                }
            }
        }
        // Emitted for every change, even when nothing in the list was modified.
        return Observable.just(EsubMedicalDisabilityState.SubmitField(newListFieldViewParam))
    }
}
