/*
 * Reacts to a field edit by recomputing which cancer/brain disease detail fields are visible. When
 * the changed field is the role select, the insured's selected code, checked with
 * AepUtil.isCustomCodeEqual, decides whether the heading text and the multiline input are shown.
 * Hiding or reshowing the input clears its content and error. Any other change, or an unknown
 * changedFieldId, leaves the list as it is, and one SubmitField with the list is still emitted.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeComposer(val viewModel: EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl): Function<EsubSOFIInsuredMedicalCancerBrainDiseaseIntent, List<EsubSOFIInsuredMedicalCancerBrainDiseaseState>> {
    override fun apply(esubSOFIInsuredMedicalCancerBrainDiseaseIntent: EsubSOFIInsuredMedicalCancerBrainDiseaseIntent): List<EsubSOFIInsuredMedicalCancerBrainDiseaseState> {
        return with(esubSOFIInsuredMedicalCancerBrainDiseaseIntent as EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.OnFieldContentChange) {

            // Working on a copy leaves the intent's list unchanged.
            val form = lastListFieldViewParam.toMutableList()

            FieldUtil.findFieldById(changedFieldId, lastListFieldViewParam)?.let { field ->
                // toggles the detail fields when the insured's answer changes
                if (field.viewType == viewModel.roleFieldId && field is FieldRoleSelectSingle) {
                    val isYesSmoking = AepUtil.isCustomCodeEqual(viewModel.localMasterParamUsecase, (field.listRoleSelectedMasterParam?.get(
                        Role.INSURED)?.customCode ?: ""))
                    val indexOfYesNoFieldText = FieldUtil.indexOfFieldById(viewModel.textFieldId, form)
                    val indexOfMultilineFieldText = FieldUtil.indexOfFieldById(viewModel.multilineFieldId, form)

                    // These casts expect the fields InitComposer built. Another type at those ids
                    // throws, and listen reports it as an Error state.
                    val oldVisible = form.get(indexOfYesNoFieldText) as FieldText
                    val oldVisibleSmokeDetail = form.get(indexOfMultilineFieldText) as FieldInputMultiline

                    form.set(indexOfYesNoFieldText, oldVisible.copy(isVisible = isYesSmoking))
                    // Content and error survive only when visibility does not change. For example,
                    // a shown input switched to no loses its typed text, while choosing yes again
                    // while it is already shown keeps that text.
                    form.set(indexOfMultilineFieldText, oldVisibleSmokeDetail.copy(
                        isVisible = isYesSmoking,
                        error = if (oldVisibleSmokeDetail.isVisible == isYesSmoking) oldVisibleSmokeDetail.error else "",
                        content = if (oldVisibleSmokeDetail.isVisible == isYesSmoking) oldVisibleSmokeDetail.content else ""
                    ))
                }
            }

            listOf(
                EsubSOFIInsuredMedicalCancerBrainDiseaseState.SubmitField(form)
            )
        }
    }
}
