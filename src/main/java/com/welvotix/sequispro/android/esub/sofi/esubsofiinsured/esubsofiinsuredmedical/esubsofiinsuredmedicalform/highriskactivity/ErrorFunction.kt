/*
 * Turns a Throwable into a one-element list holding an Error state, with text from
 * StringUtil.getErrorMessage, matching the list-of-states shape the other functions return.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorFunction: Function<Throwable, List<EsubSOFIInsuredMedicalHighRiskActivityState>> {
    override fun apply(it: Throwable): List<EsubSOFIInsuredMedicalHighRiskActivityState> {
        return listOf(
            EsubSOFIInsuredMedicalHighRiskActivityState.Error(
                StringUtil.getErrorMessage(it)
            )
        )
    }
}
