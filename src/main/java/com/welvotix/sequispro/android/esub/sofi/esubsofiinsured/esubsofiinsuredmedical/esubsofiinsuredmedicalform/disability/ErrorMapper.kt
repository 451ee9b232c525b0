/*
 * Converts a Throwable that reached the state stream into one Error state whose text comes from
 * StringUtil.getErrorMessage; the view model applies it through onErrorReturn, so the stream
 * completes after that state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class ErrorMapper : Function<Throwable, List<EsubSOFIInsuredMedicalDisabilityState>> {

    override fun apply(error: Throwable): List<EsubSOFIInsuredMedicalDisabilityState> {
        return listOf(
            EsubSOFIInsuredMedicalDisabilityState.Error(StringUtil.getErrorMessage(error))
        )
    }
}
