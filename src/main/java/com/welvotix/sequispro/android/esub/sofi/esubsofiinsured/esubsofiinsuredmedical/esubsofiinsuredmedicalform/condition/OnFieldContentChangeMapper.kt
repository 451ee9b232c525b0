/*
 * Answers a field-content change by emitting the last field list, copied into a new list, as a
 * SubmitField state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeMapper  : Function<EsubSOFIInsuredMedicalConditionIntent, List<EsubSOFIInsuredMedicalConditionState>>  {

    override fun apply(intent: EsubSOFIInsuredMedicalConditionIntent): List<EsubSOFIInsuredMedicalConditionState> {
        val lastListFieldViewParam = (intent as EsubSOFIInsuredMedicalConditionIntent.OnFieldContentChange).lastListFieldViewParam
        val listNewFieldViewParam = lastListFieldViewParam.toMutableList()
        // Whether or not changedFieldId is found, the same copied list is returned, so the result
        // matches the input fields either way.
        val fieldViewParam = FieldUtil.findFieldById(intent.changedFieldId, lastListFieldViewParam) ?: return listOf(EsubSOFIInsuredMedicalConditionState.SubmitField(listNewFieldViewParam))
        return listOf(EsubSOFIInsuredMedicalConditionState.SubmitField(listNewFieldViewParam))
    }

}
