/*
 * Like the mapped modes of InvestmentFundComposer, but its mappers are singletons that need no
 * view model, so `mode` is the only input.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class InvestmentFundSimpleComposer(private val mode: Int) : ObservableTransformer<Any, Any> {
    /**
     * Every mode other than 0 or 1, for example 5, falls through to OnResultPassFormMapper.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (mode) {
        0 -> upstream.cast(SIInvestmentFundIntent::class.java).map(OnClickRepeatPassFormMapper)
        1 -> upstream.cast(SIInvestmentFundIntent::class.java).map(OnClickBackMapper)
        else -> upstream.cast(SIInvestmentFundIntent::class.java).map(OnResultPassFormMapper)
    }
}
