/*
 * Converts a Throwable into a one-element list holding an Error state with StringUtil's message,
 * matching the list type that the state streams emit.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

private class ErrorComposer<T, R> : Function<Throwable, List<EsubSOFIInsuredMedicalIndexState>> {
    override fun apply(it: Throwable): List<EsubSOFIInsuredMedicalIndexState> {
        return listOf(EsubSOFIInsuredMedicalIndexState.Error(StringUtil.getErrorMessage(it)))
    }
}
