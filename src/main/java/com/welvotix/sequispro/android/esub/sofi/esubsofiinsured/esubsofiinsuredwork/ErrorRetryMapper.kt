/*
 * Turns any Throwable into a one-item list holding ErrorRetry; the throwable itself is discarded.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import io.reactivex.rxjava3.functions.Function

internal object ErrorRetryMapper : Function<Throwable, List<EsubSOFIInsuredWorkState>> {
    override fun apply(t: Throwable): List<EsubSOFIInsuredWorkState> {
        return listOf(EsubSOFIInsuredWorkState.ErrorRetry)
    }
}
