/*
 * Maps any Throwable to a one-item list holding a heavy-smoker Error state, whose text comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer: Function<Throwable, List<Any>> {
    override fun apply(t: Throwable): List<Any> {
        return listOf(EsubSOFIInsuredMedicalHeavySmokerState.Error(StringUtil.getErrorMessage(t)))
    }
}
