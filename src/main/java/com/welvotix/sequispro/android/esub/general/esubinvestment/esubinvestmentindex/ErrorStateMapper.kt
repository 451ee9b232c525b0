/*
 * Turns any error from an investment index load into a one-item state list holding an Error state,
 * with the message taken from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorStateMapper : Function<Throwable, List<EsubInvestmentIndexState>> {
    override fun apply(t: Throwable): List<EsubInvestmentIndexState> {
        return listOf(EsubInvestmentIndexState.Error(StringUtil.getErrorMessage(t)))
    }
}
