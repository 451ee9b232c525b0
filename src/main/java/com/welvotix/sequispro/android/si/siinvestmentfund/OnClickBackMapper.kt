/*
 * Maps a back click to a one-item list with GoBack, carrying the pass form held in the intent's
 * view param.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import io.reactivex.rxjava3.functions.Function

internal object OnClickBackMapper: Function<SIInvestmentFundIntent, Any> {
    override fun apply(t: SIInvestmentFundIntent): Any {
        val passForm = (t as SIInvestmentFundIntent.OnClickBack).passFormViewParam.passForm
        return listOf(SIInvestmentFundState.GoBack(passForm))
    }
}
