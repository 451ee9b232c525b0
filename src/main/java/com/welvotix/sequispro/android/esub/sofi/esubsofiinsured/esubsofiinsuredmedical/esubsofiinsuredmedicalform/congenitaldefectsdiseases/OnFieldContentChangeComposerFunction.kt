/*
 * Handles a field change by sending back a copy of the last field list, unchanged, as a
 * SubmitField state. It is an object with no state of its own, so all view models share the one
 * instance.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.functions.Function

internal object OnFieldContentChangeComposerFunction : Function<Any, List<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState>> {
    override fun apply(input: Any): List<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState> {
        val intent = input as EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.OnFieldContentChange
        val newFieldViewParams = intent.lastListFieldViewParam.toMutableList()
        FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)
        return listOf(
            EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.SubmitField(
                listFieldViewParam = newFieldViewParams
            )
        )
    }
}
