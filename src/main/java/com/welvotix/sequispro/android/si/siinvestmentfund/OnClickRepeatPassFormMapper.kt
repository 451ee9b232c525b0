/*
 * Maps a repeat click to GoToPassForm, passing on the intent's pass form, policy holder and plan
 * response unchanged.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import io.reactivex.rxjava3.functions.Function

internal object OnClickRepeatPassFormMapper: Function<SIInvestmentFundIntent, Any> {
    override fun apply(t: SIInvestmentFundIntent): Any {
        t as SIInvestmentFundIntent.OnClickRepeatPassForm
        return listOf(SIInvestmentFundState.GoToPassForm(t.passForm, t.policyHolder, t.planResponse))
    }
}
