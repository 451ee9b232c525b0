/*
 * Turns any throwable into a single Error state that carries the message
 * StringUtil.getErrorMessage gives for it. errorComposer uses it this way.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorMapper : Function<Throwable, List<EsubInsuranceInfoRejectedState>> {
    override fun apply(e: Throwable): List<EsubInsuranceInfoRejectedState> {
        return listOf(EsubInsuranceInfoRejectedState.Error(StringUtil.getErrorMessage(e)))
    }
}
