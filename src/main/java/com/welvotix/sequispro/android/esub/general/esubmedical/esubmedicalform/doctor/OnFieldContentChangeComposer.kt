/*
 * Responds to a change in one field of the doctor form by updating visibility. Only a change to
 * the role selector does anything. For each role that has a non-null selection, the role's five
 * fields are shown or hidden according to whether the selected code passes isCustomCodeEqual.
 * Input fields whose visibility flips lose their content and error, so values from a hidden group
 * do not reach ClickSaveComposer. Every other change, or an unknown id, re-emits the incoming list
 * as SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Run through flatMap by the view model's onFieldContentChangeComposer, only for
 * OnFieldContentChange intents.
 */
internal class OnFieldContentChangeComposer(private val viewModel: EsubMedicalDoctorViewModelImpl) : Function<EsubMedicalDoctorIntent, Observable<out EsubMedicalDoctorState>> {
    override fun apply(intent: EsubMedicalDoctorIntent): Observable<out EsubMedicalDoctorState> {
        // The cast holds because the view model routes only OnFieldContentChange intents here via
        // ofType.
        val intent: EsubMedicalDoctorIntent.OnFieldContentChange = intent as EsubMedicalDoctorIntent.OnFieldContentChange
        // A working copy, so the incoming list is never modified; updates are written into it by
        // index.
        val fields: MutableList<FieldViewParam> = ArrayList<FieldViewParam>(intent.lastListFieldViewParam)
        // A null result skips all updates, and the unchanged copy is emitted.
        val field: FieldViewParam? = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)

        if (field != null) {
            // Only the role selector id has a branch; changes to any other field are passed
            // through as they came.
            when (field.viewType) {
                viewModel.roleSelectFieldId -> {
                    if (field is FieldRoleSelectSingle) {
                        // A role key mapped to null counts as unselected and leaves that role's
                        // group untouched.
                        val isPolicyStatus: Boolean = field.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                        val isInsuredStatus: Boolean = field.listRoleSelectedMasterParam?.get(Role.INSURED) != null

                        val localMasterParamUsecase = viewModel.localMasterParam

                        if (isPolicyStatus) {
                            val customCode: String = field.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: ""
                            // One flag decides the visibility of all five fields in the policy
                            // holder group.
                            val isYesSelected: Boolean = isCustomCodeEqual(localMasterParamUsecase, customCode)

                            // The five indexes and the casts below assume the policy holder group
                            // exists with the types InitComposer gave it. InitComposer builds it
                            // only when POLICY_HOLDER is a required role.
                            val policyHolderStatusIndex: Int = FieldUtil.indexOfFieldById(viewModel.policyHolderStatusFieldId, fields)
                            val policyHolderNameFieldIndex: Int = FieldUtil.indexOfFieldById(viewModel.policyHolderNameFieldId, fields)
                            val policyHolderPhoneFieldIndex: Int = FieldUtil.indexOfFieldById(viewModel.policyHolderPhoneFieldId, fields)
                            val policyHolderAddressFieldIndex: Int = FieldUtil.indexOfFieldById(viewModel.policyHolderAddressFieldId, fields)
                            val policyHolderReasonFieldIndex: Int = FieldUtil.indexOfFieldById(viewModel.policyHolderReasonFieldId, fields)

                            val fieldPolicyHolderStatus: FieldText = (fields[policyHolderStatusIndex] as FieldText)
                            val fieldPolicyHolderName: FieldInput = (fields[policyHolderNameFieldIndex] as FieldInput)
                            val fieldPolicyHolderPhone: FieldInput = (fields[policyHolderPhoneFieldIndex] as FieldInput)
                            val fieldPolicyHolderAddress: FieldInputMultiline = (fields[policyHolderAddressFieldIndex] as FieldInputMultiline)
                            val fieldPolicyHolderReason: FieldInputMultiline = (fields[policyHolderReasonFieldIndex] as FieldInputMultiline)

                            // The status text only switches visibility, since it has no content or
                            // error to reset.
                            fields[policyHolderStatusIndex] = fieldPolicyHolderStatus.copy(isVisible = isYesSelected)
                            // Content and error are kept when visibility does not change and
                            // cleared when it flips. For example, a visible name "abc" becomes
                            // hidden with content "" and error "". Choosing the matching option
                            // again shows it empty, while re-selecting the same option keeps
                            // "abc".
                            fields[policyHolderNameFieldIndex] = fieldPolicyHolderName.copy(
                                    isVisible = isYesSelected,
                                    error = if (fieldPolicyHolderName.isVisible == isYesSelected) fieldPolicyHolderName.error else "",
                                    content = if(fieldPolicyHolderName.isVisible == isYesSelected) fieldPolicyHolderName.content else "",
                            )
                            fields[policyHolderPhoneFieldIndex] = fieldPolicyHolderPhone.copy(
                                    isVisible = isYesSelected,
                                    error = if (fieldPolicyHolderPhone.isVisible == isYesSelected) fieldPolicyHolderPhone.error else "",
                                    content = if(fieldPolicyHolderPhone.isVisible == isYesSelected) fieldPolicyHolderPhone.content else ""
                            )
                            fields[policyHolderAddressFieldIndex] = fieldPolicyHolderAddress.copy(
                                    isVisible = isYesSelected,
                                    error = if (fieldPolicyHolderAddress.isVisible == isYesSelected) fieldPolicyHolderAddress.error else "",
                                    content = if(fieldPolicyHolderAddress.isVisible == isYesSelected) fieldPolicyHolderAddress.content else ""
                            )
                            fields[policyHolderReasonFieldIndex] = fieldPolicyHolderReason.copy(
                                    isVisible = isYesSelected,
                                    error = if (fieldPolicyHolderReason.isVisible == isYesSelected) fieldPolicyHolderReason.error else "",
                                    content = if(fieldPolicyHolderReason.isVisible == isYesSelected) fieldPolicyHolderReason.content else ""
                            )
                        }

                        // Checked separately from the policy holder group, so one selector change
                        // can update both groups in the same intent.
                        if (isInsuredStatus) {
                            val customCode: String = field.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                            val isYesSelected: Boolean = isCustomCodeEqual(localMasterParamUsecase, customCode)

                            // Like the policy holder indexes, these assume the insured group
                            // exists with InitComposer's types, which holds when INSURED is a
                            // required role.
                            val insuredStatusIndex: Int = FieldUtil.indexOfFieldById(viewModel.insuredStatusFieldId, fields)
                            val insuredNameFieldIndex: Int = FieldUtil.indexOfFieldById(viewModel.insuredNameFieldId, fields)
                            val insuredPhoneFieldIndex: Int = FieldUtil.indexOfFieldById(viewModel.insuredPhoneFieldId, fields)
                            val insuredAddressFieldIndex: Int = FieldUtil.indexOfFieldById(viewModel.insuredAddressFieldId, fields)
                            val insuredReasonFieldIndex: Int = FieldUtil.indexOfFieldById(viewModel.insuredReasonFieldId, fields)

                            val fieldInsuredStatus: FieldText = (fields[insuredStatusIndex] as FieldText)
                            val fieldInsuredName: FieldInput = (fields[insuredNameFieldIndex] as FieldInput)
                            val fieldInsuredPhone: FieldInput = (fields[insuredPhoneFieldIndex] as FieldInput)
                            val fieldInsuredAddress: FieldInputMultiline = (fields[insuredAddressFieldIndex] as FieldInputMultiline)
                            val fieldInsuredReason: FieldInputMultiline = (fields[insuredReasonFieldIndex] as FieldInputMultiline)

                            fields[insuredStatusIndex] = fieldInsuredStatus.copy(isVisible = isYesSelected)
                            // Applies the same keep-or-clear rule on a visibility flip as the
                            // policy holder inputs.
                            fields[insuredNameFieldIndex] = fieldInsuredName.copy(
                                    isVisible = isYesSelected,
                                    error = if (fieldInsuredName.isVisible == isYesSelected) fieldInsuredName.error else "",
                                    content = if(fieldInsuredName.isVisible == isYesSelected) fieldInsuredName.content else ""
                            )
                            fields[insuredPhoneFieldIndex] = fieldInsuredPhone.copy(
                                    isVisible = isYesSelected,
                                    error = if (fieldInsuredPhone.isVisible == isYesSelected) fieldInsuredPhone.error else "",
                                    content = if(fieldInsuredPhone.isVisible == isYesSelected) fieldInsuredPhone.content else ""
                            )
                            fields[insuredAddressFieldIndex] = fieldInsuredAddress.copy(
                                    isVisible = isYesSelected,
                                    error = if (fieldInsuredAddress.isVisible == isYesSelected) fieldInsuredAddress.error else "",
                                    content = if(fieldInsuredAddress.isVisible == isYesSelected) fieldInsuredAddress.content else ""
                            )
                            fields[insuredReasonFieldIndex] = fieldInsuredReason.copy(
                                    isVisible = isYesSelected,
                                    error = if (fieldInsuredReason.isVisible == isYesSelected) fieldInsuredReason.error else "",
                                    content = if(fieldInsuredReason.isVisible == isYesSelected) fieldInsuredReason.content else ""
                            )
                        }
                    }
                }
            }
        }

        // Always emits SubmitField, even when no field changed.
        return Observable.just(EsubMedicalDoctorState.SubmitField(fields))
    }
}
