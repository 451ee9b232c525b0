/*
 * Turns a throwable from the stream into a single Error state, using the message that
 * StringUtil.getErrorMessage extracts from it.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class ErrorMapper  : Function<Throwable, List<EsubSOFIInsuredMedicalConditionState>> {

    override fun apply(error: Throwable): List<EsubSOFIInsuredMedicalConditionState> {
        val newError = StringUtil.getErrorMessage(error)
        return listOf(EsubSOFIInsuredMedicalConditionState.Error(newError))
    }

}
