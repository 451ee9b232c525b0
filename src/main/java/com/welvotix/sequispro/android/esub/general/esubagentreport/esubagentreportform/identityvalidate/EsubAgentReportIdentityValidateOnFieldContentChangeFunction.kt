/*
 * Updates which reason headings and notes are shown after a field on the identity-validation form
 * changes. Only a change to the role-select field has an effect. For each of the policy holder and
 * the insured that has a selection, picking Yes hides its heading and note, and any other choice
 * shows them. The list is copied before editing and always emitted as one SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate


import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Holds no state; works only from the intent's last field list and the view model's field ids and
 * yes flag.
 */
internal class EsubAgentReportIdentityValidateOnFieldContentChangeFunction(
    private val viewModel: EsubAgentReportIdentityValidateViewModelImpl
) : Function<EsubAgentReportIdentityValidateIntent, Observable<EsubAgentReportIdentityValidateState>> {
    override fun apply(intent: EsubAgentReportIdentityValidateIntent): Observable<EsubAgentReportIdentityValidateState> {
        // Any other intent type fails this cast with ClassCastException.
        val changeIntent = intent as EsubAgentReportIdentityValidateIntent.OnFieldContentChange
        val listChangedField = run {
            @Suppress("ReplacePutWithAssignment")
            val listChangedField = changeIntent.lastListFieldViewParam
                .let(::ArrayList)
                .apply {
                    // The changed field is found in the original list and treated as the role
                    // select when its viewType equals roleSelectFieldId. If the
                    // FieldRoleSelectSingle cast fails, nothing is edited.
                    val changedField = FieldUtil
                        .findFieldById(changeIntent.changedFieldId, changeIntent.lastListFieldViewParam)
                    changedField
                        ?.takeIf {
                            it.viewType == viewModel.roleSelectFieldId
                        }
                        ?.let {
                            changedField as? FieldRoleSelectSingle
                        }
                        ?.also { roleSelectField ->
                            val isPolicyHolderRoleSelected =
                                roleSelectField.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                            val isInsuredRoleSelected =
                                roleSelectField.listRoleSelectedMasterParam?.get(Role.INSURED) != null
                            // Both roles are compared with the yes flag's custom code, so every
                            // selection is either Yes or handled as not-Yes.
                            val defaultPolicyHolderMasterParam =
                                viewModel.localMasterParamUsecase.yesFlag()
                            if (isPolicyHolderRoleSelected) {
                                // A selected entry without a custom code falls back to the yes
                                // code and so counts as Yes.
                                val customCodePolicyHolder =
                                    roleSelectField.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode
                                        ?: defaultPolicyHolderMasterParam.customCode
                                val isYesSelected =
                                    customCodePolicyHolder == defaultPolicyHolderMasterParam.customCode
                                // Heading and note are found by id because their positions depend
                                // on which roles are present; the casts expect a FieldText and a
                                // FieldInputMultiline there.
                                val policyHolderTextFieldIndex =
                                    FieldUtil.indexOfFieldById(viewModel.policyHolderTextFieldId, this)
                                val policyHolderNoteFieldIndex =
                                    FieldUtil.indexOfFieldById(viewModel.policyHolderNoteFieldId, this)
                                val policyHolderTextFieldViewParam =
                                    this[policyHolderTextFieldIndex] as FieldText
                                // The note keeps its error and content only when its visibility
                                // does not change, and loses both on a flip. Example: a visible
                                // note holding some text switches to hidden when Yes is picked, so
                                // its content becomes empty. Picking No while it is already
                                // visible keeps the text.
                                val policyHolderNoteFieldViewParam =
                                    this[policyHolderNoteFieldIndex] as FieldInputMultiline
                                set(
                                    policyHolderTextFieldIndex,
                                    policyHolderTextFieldViewParam.copy(isVisible = !isYesSelected)
                                )
                                set(
                                    policyHolderNoteFieldIndex,
                                    policyHolderNoteFieldViewParam.copy(
                                        isVisible = !isYesSelected,
                                        error = policyHolderNoteFieldViewParam.error
                                            .takeIf { policyHolderNoteFieldViewParam.isVisible == !isYesSelected }
                                            .orEmpty(),
                                        content = policyHolderNoteFieldViewParam.content
                                            .takeIf { policyHolderNoteFieldViewParam.isVisible == !isYesSelected }
                                            .orEmpty()
                                    )
                                )
                            }

                            // Same steps with the insured ids, still compared against the yes flag
                            // held in defaultPolicyHolderMasterParam.
                            if (isInsuredRoleSelected) {
                                val customCodeInsured =
                                    roleSelectField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                                        ?: defaultPolicyHolderMasterParam.customCode
                                val isYesSelected =
                                    customCodeInsured == defaultPolicyHolderMasterParam.customCode
                                val insuredTextFieldIndex =
                                    FieldUtil.indexOfFieldById(viewModel.insuredTextFieldId, this)
                                val insuredNoteFieldIndex =
                                    FieldUtil.indexOfFieldById(viewModel.insuredNoteFieldId, this)
                                val insuredTextFieldViewParam =
                                    this[insuredTextFieldIndex] as FieldText
                                val insuredNoteFieldViewParam =
                                    this[insuredNoteFieldIndex] as FieldInputMultiline
                                set(
                                    insuredTextFieldIndex,
                                    insuredTextFieldViewParam.copy(isVisible = !isYesSelected)
                                )
                                set(
                                    insuredNoteFieldIndex,
                                    insuredNoteFieldViewParam.copy(
                                        isVisible = !isYesSelected,
                                        error = insuredNoteFieldViewParam.error
                                            .takeIf { insuredNoteFieldViewParam.isVisible == !isYesSelected }
                                            .orEmpty(),
                                        content = insuredNoteFieldViewParam.content
                                            .takeIf { insuredNoteFieldViewParam.isVisible == !isYesSelected }
                                            .orEmpty()
                                    )
                                )
                            }
                        }
                }

            listChangedField
        }
        // A change to any other field emits the copied list unedited.
        val result = EsubAgentReportIdentityValidateState.SubmitField(listChangedField)

        return Observable
            .just(result)
    }
}
