/*
 * Maps any failure to a one-element list holding ErrorRetry; the throwable itself is ignored.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import io.reactivex.rxjava3.functions.Function

object InitErrorRetryFunction: Function<Throwable, List<EsubInsuredAddressState>> {
    override fun apply(t: Throwable): List<EsubInsuredAddressState> {
        return listOf<EsubInsuredAddressState>(
            EsubInsuredAddressState.ErrorRetry
        )
    }

}
