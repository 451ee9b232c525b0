/*
 * Turns any throwable from the form's intent stream into a single Error state holding the message
 * from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class ErrorComposer : Function<Throwable, List<EsubSOFIInsuredMedicalWomenOnlyState>> {

    override fun apply(t: Throwable): List<EsubSOFIInsuredMedicalWomenOnlyState> {
        return listOf(EsubSOFIInsuredMedicalWomenOnlyState.Error(error = StringUtil.getErrorMessage(t)))
    }

}
