/*
 * Turns any Throwable into an Error state carrying the message StringUtil.getErrorMessage derives
 * from it.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

private class ErrorMapper : Function<Throwable, EsubInsuranceInfoRejectedCreateEditState> {
    override fun apply(throwable: Throwable): EsubInsuranceInfoRejectedCreateEditState {
        val state = EsubInsuranceInfoRejectedCreateEditState.Error(StringUtil.getErrorMessage(throwable))
        return state
    }
}
