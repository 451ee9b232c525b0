/*
 * Maps any Throwable to a one-element state list holding an Error state whose message comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorComposerFunction : Function<Throwable, List<EsubPayerSelfDataState>> {
    override fun apply(throwable: Throwable): List<EsubPayerSelfDataState> {
        return listOf(EsubPayerSelfDataState.Error(StringUtil.getErrorMessage(throwable)))
    }
}
