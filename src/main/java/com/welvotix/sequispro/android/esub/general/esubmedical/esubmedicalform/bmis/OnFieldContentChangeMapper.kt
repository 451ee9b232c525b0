/*
 * Maps a field-content-change intent to a state that carries the updated field list, showing or
 * hiding the policy-holder and insured detail fields according to the role chosen in a role-select
 * field. The intent's last field list is copied, and only the text and multiline fields whose ids
 * the view model supplies are replaced with copies that have new visibility. The decision for each
 * role comes from AepUtil comparing that role's selected custom code through the view model's
 * local master param usecase. The list is returned inside a one-item Observable, so the caller
 * must flatten the result.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

/**
 * Type parameters T and R are unused; the RxJava Function is typed on Any, so input and output
 * types are checked only at runtime.
 */
internal class OnFieldContentChangeMapper<T, R>(
    private val viewModel: EsubMedicalBMISViewModelImpl,
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Throws ClassCastException if the stream feeds this mapper anything other than an
        // OnFieldContentChange intent.
        val intent = t as EsubMedicalBMISIntent.OnFieldContentChange

        // Edits go to a mutable copy, so the intent's own list stays unchanged.
        val lastFieldParamList = intent.lastListFieldViewParam.toMutableList()
        val changedFieldParam = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)

        // If the changed id is not found, or the field is not a single role-select of the
        // configured view type, the original fields are emitted unchanged.
        if (changedFieldParam != null) {
            if (changedFieldParam.viewType == viewModel.roleSelectViewType && changedFieldParam is FieldRoleSelectSingle) {
                // The policy holder and insured blocks are independent, so a selection holding
                // both roles updates all four fields in one pass.
                val isRoleSelectPolicyHolderExist = changedFieldParam.listRoleSelectedMasterParam?.get(
                    Role.POLICY_HOLDER
                ) != null
                val isRoleSelectInsuredExist = changedFieldParam.listRoleSelectedMasterParam?.get(
                    Role.INSURED
                ) != null
                val unknownCustomCode = ""

                if (isRoleSelectPolicyHolderExist) {
                    val policyHolderParam = changedFieldParam.listRoleSelectedMasterParam?.get(
                        Role.POLICY_HOLDER
                    )

                    // The result becomes the visibility of both policy-holder fields.
                    val isPolicyHolderRoleSelected = AepUtil.isCustomCodeEqual(
                        usecase = viewModel.localMasterParamUsecase,
                        customCode = policyHolderParam?.customCode.orEmpty()
                    )

                    val indexOfPolicyHolderTextField = FieldUtil
                        .indexOfFieldById(viewModel.policyHolderTextId, lastFieldParamList)
                    val indexOfPolicyHolderMultilineField = FieldUtil
                        .indexOfFieldById(viewModel.policyHolderMultilineId, lastFieldParamList)

                    // These casts assume the ids resolve to a FieldText and a FieldInputMultiline;
                    // any other field type throws.
                    val policyHolderTextField = (lastFieldParamList.get(indexOfPolicyHolderTextField) as FieldText)
                    val policyHolderMultilineField = (lastFieldParamList.get(indexOfPolicyHolderMultilineField) as FieldInputMultiline)

                    lastFieldParamList[indexOfPolicyHolderTextField] = policyHolderTextField.copy(
                        isVisible = isPolicyHolderRoleSelected
                    )
                    // Values are kept only while the field's visibility stays the same
                    lastFieldParamList[indexOfPolicyHolderMultilineField] = policyHolderMultilineField.copy(
                        isVisible = isPolicyHolderRoleSelected,
                        error = if (policyHolderMultilineField.isVisible == isPolicyHolderRoleSelected) {
                            // Example: the field is visible and the role stays selected, so error
                            // and content are kept; if the role is deselected, the field is hidden
                            // and both are set to an empty string.
                            policyHolderMultilineField.error
                        } else {
                            String()
                        },
                        content = if (policyHolderMultilineField.isVisible == isPolicyHolderRoleSelected) {
                            policyHolderMultilineField.content
                        } else {
                            String()
                        }
                    )
                }

                // This mirrors the policy-holder block, using the insured role and the insured
                // field ids.
                if (isRoleSelectInsuredExist) {
                    val insuredParam = changedFieldParam.listRoleSelectedMasterParam?.get(
                        Role.INSURED
                    )

                    val isInsuredRoleSelected = AepUtil.isCustomCodeEqual(
                        usecase = viewModel.localMasterParamUsecase,
                        customCode = insuredParam?.customCode.orEmpty()
                    )

                    val indexOfInsuredTextField = FieldUtil
                        .indexOfFieldById(viewModel.insuredTextId, lastFieldParamList)
                    val indexOfInsuredMultilineField = FieldUtil
                        .indexOfFieldById(viewModel.insuredMultilineId, lastFieldParamList)

                    val insuredTextField = (lastFieldParamList.get(indexOfInsuredTextField) as FieldText)
                    val insuredMultilineField = (lastFieldParamList.get(indexOfInsuredMultilineField) as FieldInputMultiline)

                    lastFieldParamList[indexOfInsuredTextField] = insuredTextField.copy(
                        isVisible = isInsuredRoleSelected
                    )
                    lastFieldParamList[indexOfInsuredMultilineField] = insuredMultilineField.copy(
                        isVisible = isInsuredRoleSelected,
                        error = if (insuredMultilineField.isVisible == isInsuredRoleSelected) {
                            insuredMultilineField.error
                        } else {
                            String()
                        },
                        content = if (insuredMultilineField.isVisible == isInsuredRoleSelected) {
                            insuredMultilineField.content
                        } else {
                            unknownCustomCode
                        }
                    )
                }
            }
        }

        // ArrayList makes a fresh copy of the edited list for the emitted state.
        return Observable.just(EsubMedicalBMISState.SubmitField(ArrayList(lastFieldParamList)))
    }
}
