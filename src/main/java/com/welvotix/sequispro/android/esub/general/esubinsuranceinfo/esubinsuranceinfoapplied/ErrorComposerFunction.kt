/*
 * Wraps the message that StringUtil.getErrorMessage derives from a Throwable in a one-item list
 * with an Error state; input that is not a Throwable fails the cast.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object EsubInsuranceInfoAppliedErrorFunction : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return listOf(EsubInsuranceInfoAppliedState.Error(StringUtil.getErrorMessage(t as Throwable)))
    }
}
