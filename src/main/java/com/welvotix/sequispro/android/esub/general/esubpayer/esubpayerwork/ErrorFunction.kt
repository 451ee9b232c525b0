/*
 * Turns any Throwable into a one-item list holding an Error state with the message from
 * StringUtil.getErrorMessage, so a failure can be emitted as an ordinary state.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorFunction : Function<Throwable, Any> {

    override fun apply(v: Throwable): Any {
        return listOf(EsubPayerWorkState.Error(StringUtil.getErrorMessage(v)))
    }
}
