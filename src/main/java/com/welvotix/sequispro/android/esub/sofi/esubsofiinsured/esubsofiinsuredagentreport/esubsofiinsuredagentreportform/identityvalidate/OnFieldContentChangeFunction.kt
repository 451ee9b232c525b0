/*
 * Reacts to an edit on the identity-validation form by updating which dependent fields are
 * visible. When the changed field is the role select, the INSURED selection decides whether the
 * text and note fields show; any other change leaves the list as it is. One SubmitField state is
 * emitted with the updated copy of the field list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeFunction(
    private val viewModel: EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl
) : Function<EsubSOFIInsuredAgentReportIdentityValidateIntent, List<EsubSOFIInsuredAgentReportIdentityValidateState>> {
    override fun apply(t: EsubSOFIInsuredAgentReportIdentityValidateIntent): List<EsubSOFIInsuredAgentReportIdentityValidateState> {
        val intent = t as EsubSOFIInsuredAgentReportIdentityValidateIntent.OnFieldContentChange

        // Works on a copy, so the intent's list is never changed.
        val mutableList = intent.lastListFieldViewParam.toMutableList()
        val fieldViewParam = FieldUtil.findFieldById(
            intent.changedFieldId,
            intent.lastListFieldViewParam
        )

        when {
            // A missing field, or one whose viewType is not roleSelectFieldId, leaves the list
            // unchanged. A match that is not a FieldRoleSelectSingle returns the same unchanged
            // list early.
            fieldViewParam == null -> {}
            fieldViewParam.viewType != viewModel.roleSelectFieldId -> {}
            fieldViewParam !is FieldRoleSelectSingle -> return listOf(
                EsubSOFIInsuredAgentReportIdentityValidateState.SubmitField(
                    mutableList
                )
            )
            else -> {
                val listRoleSelectedMasterParam = fieldViewParam.listRoleSelectedMasterParam
                // With no INSURED selection the yes flag's code is used, so the insured counts as
                // recognized and both dependent fields are hidden.
                val customCode = listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                    ?: viewModel.localMasterParamUsecase.yesFlag().customCode
                val isInsured =
                    customCode == viewModel.localMasterParamUsecase.yesFlag().customCode

                mutableList.apply {
                    val textFieldIndex = FieldUtil.indexOfFieldById(viewModel.textFieldId, this)
                    val multilineFieldIndex = FieldUtil.indexOfFieldById(viewModel.multilineFieldId, this)
                    // Both fields are expected in the list, since InitFunction creates them.
                    val fieldText = this[textFieldIndex] as FieldText
                    val fieldInputMultiline = this[multilineFieldIndex] as FieldInputMultiline

                    //textFieldId
                    this[textFieldIndex] = fieldText.copy(
                        isVisible = !isInsured
                    )

                    //multilineFieldId, cleared when its visibility changes
                    val multilineIsVisible = fieldInputMultiline.isVisible
                    // For example, if the note is visible and the user picks no, !isInsured is
                    // true and matches the current visibility, so content and error stay. Picking
                    // yes makes it false, which differs from the current visibility, so both are
                    // emptied.
                    this[multilineFieldIndex] = fieldInputMultiline.copy(
                        isVisible = !isInsured,
                        error = if (multilineIsVisible != !isInsured)
                                    ""
                                else
                                    fieldInputMultiline.error,
                        content = if (multilineIsVisible != !isInsured  )
                                    ""
                                else
                                    fieldInputMultiline.content
                    )
                }
            }
        }

        return listOf(
            EsubSOFIInsuredAgentReportIdentityValidateState.SubmitField(
                mutableList
            )
        )
    }
}
