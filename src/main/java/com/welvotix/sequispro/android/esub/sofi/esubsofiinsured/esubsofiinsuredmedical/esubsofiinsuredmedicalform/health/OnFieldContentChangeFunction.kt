/*
 * Handles a field-content change by re-emitting the intent's field list as one SubmitField state,
 * so the screen redraws with the entries it already had. No verifier runs here, and no error is
 * set or cleared.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.functions.Function

internal object OnFieldContentChangeFunction
    : Function<EsubSOFIInsuredMedicalHealthIntent, Iterable<EsubSOFIInsuredMedicalHealthState>> {
    override fun apply(intent: EsubSOFIInsuredMedicalHealthIntent): Iterable<EsubSOFIInsuredMedicalHealthState> {
        // The cast holds only because the routing branch feeds this function OnFieldContentChange
        // intents through ofType; any other type throws ClassCastException.
        return (intent as EsubSOFIInsuredMedicalHealthIntent.OnFieldContentChange).run {
            val lastFieldViewParamWithError = lastListFieldViewParam.toMutableList()
            lastListFieldViewParam.let {
                FieldUtil.findFieldById(
                        fieldId = changedFieldId,
                        list = it
                )
            }
            // The emitted list holds the same entries as lastListFieldViewParam, in the same order,
            // in a new list.
            listOf(EsubSOFIInsuredMedicalHealthState.SubmitField(listFieldViewParam = lastFieldViewParamWithError))
        }
    }

}
