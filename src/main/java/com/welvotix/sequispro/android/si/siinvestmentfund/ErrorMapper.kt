/*
 * Turns a stream Throwable into a one-item list holding an Error state built from StringUtil's
 * message.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class ErrorMapper: Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = listOf(
        SIInvestmentFundState.Error(StringUtil.getErrorMessage(t))
    )
}
