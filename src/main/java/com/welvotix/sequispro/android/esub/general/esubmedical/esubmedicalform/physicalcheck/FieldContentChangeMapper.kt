/*
 * Recomputes the visibility of paired dependent fields when the changed field is one of three role
 * selectors known to the view model. It copies the previous field list and finds the changed
 * field. For each of the policy-holder and insured roles present in the selection, it asks
 * AepUtil, using the view model's local master-param usecase, whether that role's custom code
 * matches. The answer becomes the visibility of one text field and one multiline input, both
 * picked by ids the view model supplies. The updated copy is emitted as a SubmitField state, so
 * the view model's ids must match ids in the list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

// Shows or hides the dependent text and multiline fields of each selected role;
// the multiline keeps its error and content only while its visibility is unchanged.
internal class FieldContentChangeMapper (
    private val viewModel: EsubMedicalPhysicalCheckViewModelImpl
): Function<Any, Any> {
    /**
     * Used as an RxJava Function whose input must be an OnFieldContentChange intent, or the cast
     * below throws ClassCastException. The output is always a one-element list holding a
     * SubmitField, even when nothing changed, so the full field list goes downstream on every
     * content change.
     */
    override fun apply(t: Any): Any {
        val intent = t as EsubMedicalPhysicalCheckIntent.OnFieldContentChange
        val lastListFieldViewParam = intent.lastListFieldViewParam
        // Shallow copy, so the index writes below replace entries in a new list and leave the
        // intent's list untouched. Elements are swapped for copies rather than modified.
        val listFieldViewParam = ArrayList(lastListFieldViewParam)
        // Searched in the original list, which holds the same entries as the copy at this point.
        // If no field has this id, or its view type is null, every branch is skipped and the copy
        // is submitted unchanged.
        val fieldViewParam =
            FieldUtil.findFieldById(
                fieldId = intent.changedFieldId,
                list = lastListFieldViewParam
            )

        fieldViewParam?.viewType?.let {
            // The field's view type is compared by equality with three selector ids from the view
            // model. The first match wins, and any other value falls to the empty else branch.
            when (it) {
                viewModel.roleSelectId -> {
                    // If a field with a matching view type is not a FieldRoleSelectSingle, nothing
                    // is updated.
                    if (fieldViewParam is FieldRoleSelectSingle) {
                        // A role counts as selected when the map holds a non-null entry for it,
                        // and a null map makes both flags false. Both flags may be true, in which
                        // case the policy-holder pair and the insured pair are each updated
                        // independently on the same copy.
                        val isHeAnyRole = fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                        val isHeInsured = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED) != null

                        if (isHeAnyRole) {
                            // Visibility is whatever AepUtil reports for the role's custom code. A
                            // missing code is passed as an empty string rather than skipping the
                            // update.
                            val isVisible = AepUtil.isCustomCodeEqual(
                                usecase = viewModel.localMasterParamUsecase,
                                customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: "")

                            // Both ids must be present in the list, because the index is used
                            // directly. The casts throw if the entries found are not a FieldText
                            // and a FieldInputMultiline respectively.
                            val indexOfHeField = FieldUtil.indexOfFieldById(viewModel.policyHolderTextId, listFieldViewParam)
                            val indexOfOtherField = FieldUtil.indexOfFieldById(viewModel.policyHolderMultilineId, listFieldViewParam)

                            val indexedHeField = listFieldViewParam[indexOfHeField] as FieldText
                            val indexedOtherField = listFieldViewParam[indexOfOtherField] as FieldInputMultiline

                            // Only visibility changes on the text field, and its other properties
                            // are carried over by copy.
                            listFieldViewParam[indexOfHeField] = indexedHeField.copy(
                                isVisible = isVisible,
                            )

                            // Worked example: the multiline was visible with content "abc" and
                            // error "Required", and the selection now yields false. The two
                            // visibility values differ, so error and content are both reset to
                            // empty. Had it yielded true again, "abc" and "Required" would be
                            // kept.
                            listFieldViewParam[indexOfOtherField] = indexedOtherField.copy(
                                isVisible = isVisible,
                                error = if (isVisible == indexedOtherField.isVisible) indexedOtherField.error else "",
                                content = if (isVisible == indexedOtherField.isVisible) indexedOtherField.content else ""
                            )
                        }

                        // Same steps as the policy-holder block, but keyed on the insured entry
                        // and its own text and multiline ids. It writes into the same copy, so
                        // both updates end up in the result.
                        if (isHeInsured ) {
                            val isVisible = AepUtil.isCustomCodeEqual(
                                usecase = viewModel.localMasterParamUsecase,
                                customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: "")

                            // To change which fields a role controls, edit these id pairs; each of
                            // the six role blocks names its own pair.
                            val indexOfHeField = FieldUtil.indexOfFieldById(viewModel.insuredTextId, listFieldViewParam)
                            val indexOfOtherField = FieldUtil.indexOfFieldById(viewModel.insuredMultilineId, listFieldViewParam)

                            val indexedHeField = listFieldViewParam[indexOfHeField] as FieldText
                            val indexedOtherField = listFieldViewParam[indexOfOtherField] as FieldInputMultiline

                            listFieldViewParam[indexOfHeField] = indexedHeField.copy(
                                isVisible = isVisible,
                            )

                            listFieldViewParam[indexOfOtherField] = indexedOtherField.copy(
                                isVisible = isVisible,
                                error = if (isVisible == indexedOtherField.isVisible) indexedOtherField.error else "",
                                content = if (isVisible == indexedOtherField.isVisible) indexedOtherField.content else ""
                            )
                        }
                    }
                }

                // Second selector, with the same logic targeting the lab policy and lab insured
                // field pairs.
                viewModel.roleSelectId1 -> {
                    if (fieldViewParam is FieldRoleSelectSingle) {
                        val isHeAnyRole = fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                        val isHeInsured = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED) != null

                        if (isHeAnyRole) {
                            val isVisible = AepUtil.isCustomCodeEqual(
                                usecase = viewModel.localMasterParamUsecase,
                                customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: "")

                            val indexOfHeField = FieldUtil.indexOfFieldById(viewModel.labPolicyTextId, listFieldViewParam)
                            val indexOfOtherField = FieldUtil.indexOfFieldById(viewModel.labPolicyMultilineId, listFieldViewParam)

                            val indexedHeField = listFieldViewParam[indexOfHeField] as FieldText
                            val indexedOtherField = listFieldViewParam[indexOfOtherField] as FieldInputMultiline

                            listFieldViewParam[indexOfHeField] = indexedHeField.copy(
                                isVisible = isVisible,
                            )

                            listFieldViewParam[indexOfOtherField] = indexedOtherField.copy(
                                isVisible = isVisible,
                                error = if (isVisible == indexedOtherField.isVisible) indexedOtherField.error else "",
                                content = if (isVisible == indexedOtherField.isVisible) indexedOtherField.content else ""
                            )
                        }

                        if (isHeInsured ) {
                            val isVisible = AepUtil.isCustomCodeEqual(
                                usecase = viewModel.localMasterParamUsecase,
                                customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: "")

                            val indexOfHeField = FieldUtil.indexOfFieldById(viewModel.labInsuredTextId, listFieldViewParam)
                            val indexOfOtherField = FieldUtil.indexOfFieldById(viewModel.labInsuredMultilineId, listFieldViewParam)

                            val indexedHeField = listFieldViewParam[indexOfHeField] as FieldText
                            val indexedOtherField = listFieldViewParam[indexOfOtherField] as FieldInputMultiline

                            listFieldViewParam[indexOfHeField] = indexedHeField.copy(
                                isVisible = isVisible,
                            )

                            listFieldViewParam[indexOfOtherField] = indexedOtherField.copy(
                                isVisible = isVisible,
                                error = if (isVisible == indexedOtherField.isVisible) indexedOtherField.error else "",
                                content = if (isVisible == indexedOtherField.isVisible) indexedOtherField.content else ""
                            )
                        }
                    }
                }

                // Third selector, with the same logic targeting the surgeon policy and surgeon
                // insured field pairs.
                viewModel.roleSelectId2 -> {
                    if (fieldViewParam is FieldRoleSelectSingle) {
                        val isHeAnyRole = fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER) != null
                        val isHeInsured = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED) != null

                        if (isHeAnyRole) {
                            val isVisible = AepUtil.isCustomCodeEqual(
                                usecase = viewModel.localMasterParamUsecase,
                                customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.POLICY_HOLDER)?.customCode ?: "")

                            val indexOfHeField = FieldUtil.indexOfFieldById(viewModel.surgeonPolicyTextId, listFieldViewParam)
                            val indexOfOtherField = FieldUtil.indexOfFieldById(viewModel.surgeonPolicyMultilineId, listFieldViewParam)

                            val indexedHeField = listFieldViewParam[indexOfHeField] as FieldText
                            val indexedOtherField = listFieldViewParam[indexOfOtherField] as FieldInputMultiline

                            listFieldViewParam[indexOfHeField] = indexedHeField.copy(
                                isVisible = isVisible,
                            )

                            listFieldViewParam[indexOfOtherField] = indexedOtherField.copy(
                                isVisible = isVisible,
                                error = if (isVisible == indexedOtherField.isVisible) indexedOtherField.error else "",
                                content = if (isVisible == indexedOtherField.isVisible) indexedOtherField.content else ""
                            )
                        }

                        if (isHeInsured ) {
                            val isVisible = AepUtil.isCustomCodeEqual(
                                usecase = viewModel.localMasterParamUsecase,
                                customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: "")

                            val indexOfHeField = FieldUtil.indexOfFieldById(viewModel.surgeonInsuredTextId, listFieldViewParam)
                            val indexOfOtherField = FieldUtil.indexOfFieldById(viewModel.surgeonInsuredMultilineId, listFieldViewParam)

                            val indexedHeField = listFieldViewParam[indexOfHeField] as FieldText
                            val indexedOtherField = listFieldViewParam[indexOfOtherField] as FieldInputMultiline

                            listFieldViewParam[indexOfHeField] = indexedHeField.copy(
                                isVisible = isVisible,
                            )

                            listFieldViewParam[indexOfOtherField] = indexedOtherField.copy(
                                isVisible = isVisible,
                                error = if (isVisible == indexedOtherField.isVisible) indexedOtherField.error else "",
                                content = if (isVisible == indexedOtherField.isVisible) indexedOtherField.content else ""
                            )
                        }
                    }
                }

                else -> {

                }
            }
        }

        // The copy is wrapped in a list. Fields that were not replaced are the same instances as
        // in the intent's list.
        return listOf(
            EsubMedicalPhysicalCheckState.SubmitField(
                listFieldViewParam = listFieldViewParam
            )
        )
    }
}
