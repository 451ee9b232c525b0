/*
 * Converts a stream error into a one-item list holding an Error state with the message from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex

import com.welvotix.sequispro.android.core.util.StringUtil

private class EsubPayerIndexErrorFunction : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        return listOf(EsubPayerIndexState.Error(StringUtil.getErrorMessage(throwable)))
    }
}
