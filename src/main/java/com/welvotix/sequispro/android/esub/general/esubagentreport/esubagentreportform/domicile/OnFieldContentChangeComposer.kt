/*
 * Recomputes the visibility of the per-role text and note fields after a field of the domicile
 * form changes, and emits the list as a SubmitField state. Only a change to the role select field
 * has an effect. For any other field, or when that field is not a FieldRoleSelectSingle, the list
 * copied from the intent is emitted unchanged. For the policy holder and for the insured, when
 * that role has a selection, its text and note fields are shown unless the selection's custom code
 * equals the yes flag's.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeComposer(
    private val viewModel: EsubAgentReportDomicileViewModelImpl,
) : Function<EsubAgentReportDomicileIntent.OnFieldContentChange, ObservableSource<out EsubAgentReportDomicileState>> {

    override fun apply(it: EsubAgentReportDomicileIntent.OnFieldContentChange): ObservableSource<out EsubAgentReportDomicileState> {
        // Edits go to this copy while the lookup below reads the intent's list, whose positions
        // are the same.
        val list = it.lastListFieldViewParam.toMutableList()
        FieldUtil.findFieldById(it.changedFieldId, it.lastListFieldViewParam)?.apply {
            if (viewType == viewModel.roleSelectFieldId) {
                if (this !is FieldRoleSelectSingle) return@apply

                // True only when the role has a key mapped to a non-null MasterParam; a role
                // without a selection leaves its fields as they are.
                val pin = listRoleSelectedMasterParam?.getOrElse(Role.POLICY_HOLDER) { null } != null
                val idn = listRoleSelectedMasterParam?.getOrElse(Role.INSURED) { null } != null
                val masterParamUsecase = viewModel.localMasterParamUsecase

                // A selection whose custom code is null is treated as the yes flag. For example,
                // if the policy holder picks the no flag, isPin is false and its fields become
                // visible.
                val isPin = if (pin) {
                    val pinCustomCode = listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode
                        ?: masterParamUsecase.yesFlag().customCode
                    pinCustomCode == masterParamUsecase.yesFlag().customCode
                } else {
                    false
                }

                val isIdn = if (idn) {
                    val idnCustomCode = listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                        ?: masterParamUsecase.yesFlag().customCode
                    idnCustomCode == masterParamUsecase.yesFlag().customCode
                } else {
                    false
                }

                if (pin) {
                    // The policy holder text and note fields must be in the list whenever that
                    // role has a selection, since both are looked up by id and cast without
                    // checks.
                    val ip = FieldUtil.indexOfFieldById(viewModel.policyHolderTextFieldId, list)
                    val np = FieldUtil.indexOfFieldById(viewModel.policyHolderNoteFieldId, list)

                    (list[ip] as FieldText).also {
                        list[ip] = it.copy(isVisible = !isPin)
                    }

                    // Error and content are cleared when the note's visibility changes
                    (list[np] as FieldInputMultiline).also {
                        list[np] = it.copy(
                            isVisible = !isPin,
                            error = if (it.isVisible == !isPin) {
                                it.error
                            } else {
                                ""
                            },
                            content = if (it.isVisible == !isPin) {
                                it.content
                            } else {
                                ""
                            },
                        )
                    }
                }

                // The same steps as for the policy holder, using the insured fields and isIdn.
                if (idn) {
                    val ip = FieldUtil.indexOfFieldById(viewModel.insuredTextFieldId, list)
                    val np = FieldUtil.indexOfFieldById(viewModel.insuredNoteFieldId, list)

                    (list[ip] as FieldText).also {
                        list[ip] = it.copy(isVisible = !isIdn)
                    }

                    (list[np] as FieldInputMultiline).also {
                        list[np] = it.copy(
                            isVisible = !isIdn,
                            error = if (it.isVisible == !isIdn) {
                                it.error
                            } else {
                                ""
                            },
                            content = if (it.isVisible == !isIdn) {
                                it.content
                            } else {
                                ""
                            },
                        )
                    }
                }
            }
        }

        val state = EsubAgentReportDomicileState.SubmitField(list)
        return Observable.just(state)
    }

}
