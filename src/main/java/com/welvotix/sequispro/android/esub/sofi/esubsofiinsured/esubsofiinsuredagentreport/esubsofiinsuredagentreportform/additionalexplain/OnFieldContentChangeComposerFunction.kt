/*
 * Handles a change to one form field and returns the whole field list again as a SubmitField. Only
 * a change to the role-select field has an effect: the insured's selection, checked through
 * isCustomCodeEqual, decides whether the header text and the explanation are visible. A change to
 * any other field, or an id that matches no field, leaves the list unchanged.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import com.welvotix.sequispro.android.aep.AepUtil.isCustomCodeEqual
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeComposerFunction(
    private val viewModel: EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl
) : Function<EsubSOFIInsuredAgentReportAdditionalExplainIntent, List<EsubSOFIInsuredAgentReportAdditionalExplainState>> {

    override fun apply(event: EsubSOFIInsuredAgentReportAdditionalExplainIntent): List<EsubSOFIInsuredAgentReportAdditionalExplainState> = (event as EsubSOFIInsuredAgentReportAdditionalExplainIntent.OnFieldContentChange).let { intent ->
        val listFieldViewParam = intent.lastListFieldViewParam.toMutableList()

        FieldUtil.findFieldById(
            intent.changedFieldId,
            intent.lastListFieldViewParam
        )?.let { fieldViewParam ->
            if (fieldViewParam.viewType == viewModel.roleSelectFieldId && fieldViewParam is FieldRoleSelectSingle) {
                val customCode = fieldViewParam.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""

                val isYes = isCustomCodeEqual(viewModel.localMasterParamUsecase, customCode)

                // Both indexes are looked up by id and the elements are cast directly. The form
                // must therefore hold a FieldText and a FieldInputMultiline under these ids; a
                // field of another type makes the cast throw, which the view model turns into an
                // Error state.
                val indexOfFieldText = FieldUtil.indexOfFieldById(
                    viewModel.textFieldId,
                    listFieldViewParam
                )

                val indexOfFieldExplanation = FieldUtil.indexOfFieldById(
                    viewModel.multilineFieldId,
                    listFieldViewParam
                )

                val fieldText = listFieldViewParam[indexOfFieldText] as FieldText
                val fieldExplanation = listFieldViewParam[indexOfFieldExplanation] as FieldInputMultiline

                // The explanation is cleared when its visibility changes
                val isSameStatus = fieldExplanation.isVisible == isYes

                listFieldViewParam[indexOfFieldText] = fieldText.copy(
                    isVisible = isYes
                )

                // Example: the explanation is hidden and the selection now gives isYes true, so
                // isSameStatus is false and the field becomes visible with empty content and no
                // error. If the selection gives true again, the typed content and its error stay.
                listFieldViewParam[indexOfFieldExplanation] = fieldExplanation.copy(
                    isVisible = isYes,
                    error = if (isSameStatus) {
                        fieldExplanation.error
                    } else {
                        ""
                    },
                    content = if (isSameStatus) {
                        fieldExplanation.content
                    } else {
                        ""
                    }
                )
            }
        }

        listOf(EsubSOFIInsuredAgentReportAdditionalExplainState.SubmitField(
            listFieldViewParam = listFieldViewParam
        ))
    }

}
