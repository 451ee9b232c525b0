/*
 * Turns an error into one Error state whose message comes from StringUtil.getErrorMessage, so a
 * failed save reaches the screen as state.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorStateMapper : Function<Throwable, List<EsubPayerAddressState>> {
    override fun apply(error: Throwable): List<EsubPayerAddressState> {
        return listOf(EsubPayerAddressState.Error(StringUtil.getErrorMessage(error)))
    }
}
