/*
 * Turns any Throwable into a one-item list holding an Error state, with the message taken from
 * StringUtil.getErrorMessage; meant for use with onErrorReturn.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorMapper : Function<Throwable, List<EsubSOFIInsuredWorkState>> {
    override fun apply(t: Throwable): List<EsubSOFIInsuredWorkState> {
        return listOf(EsubSOFIInsuredWorkState.Error(StringUtil.getErrorMessage(t)))
    }
}
