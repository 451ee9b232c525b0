/*
 * Turns any Throwable from the stream into a list holding one Error state, whose message comes
 * from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISState.Error

import io.reactivex.rxjava3.functions.Function

internal class ErrorMapper: Function<Throwable, List<*>> {
    override fun apply(error: Throwable): List<*> {
        return listOf(Error(error = StringUtil.getErrorMessage(error)))
    }
}
