/*
 * Turns any Throwable into a single Error state whose message comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

class ErrorMapper :
    Function<Throwable, List<EsubSOFIInsuredMedicalPhysicalCheckState>> {
    override fun apply(t: Throwable): List<EsubSOFIInsuredMedicalPhysicalCheckState> {
        return listOf(EsubSOFIInsuredMedicalPhysicalCheckState.Error(StringUtil.getErrorMessage(t)))
    }
}
