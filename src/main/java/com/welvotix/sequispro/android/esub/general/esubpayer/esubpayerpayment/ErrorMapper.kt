/*
 * Turns any error from a load or save stream into an Error state carrying the message that
 * StringUtil.getErrorMessage formats for it.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorMapper : Function<Throwable, EsubPayerPaymentState> {

    override fun apply(t: Throwable): EsubPayerPaymentState {

        val formattedErrorMessage = StringUtil.getErrorMessage(t)

        return EsubPayerPaymentState.Error(formattedErrorMessage)
    }
}
