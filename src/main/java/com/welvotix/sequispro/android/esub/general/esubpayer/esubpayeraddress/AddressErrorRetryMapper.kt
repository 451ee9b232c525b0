/*
 * Turns any error from the address master-data lookup into one ErrorRetry state and ignores the
 * error itself.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import io.reactivex.rxjava3.functions.Function

internal object AddressErrorRetryMapper : Function<Throwable, List<EsubPayerAddressState>> {
    override fun apply(error: Throwable): List<EsubPayerAddressState> {
        return listOf(EsubPayerAddressState.ErrorRetry)
    }
}
