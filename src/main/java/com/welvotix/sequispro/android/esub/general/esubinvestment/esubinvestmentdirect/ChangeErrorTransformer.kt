/*
 * Supplies two stream steps for the investment-direct screen, picked by kind: kind 0 flat-maps
 * each field-change intent into a re-submitted field list, and any other kind turns an upstream
 * failure into one Error state list.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind: 0 = field content change, otherwise maps errors to an error state
class ChangeErrorTransformer(private val kind: Int) : ObservableTransformer<Any, List<EsubInvestmentDirectState>> {
  override fun apply(upstream: Observable<Any>): ObservableSource<List<EsubInvestmentDirectState>> {
    return when (kind) {
      0 -> upstream.flatMap(
        EsubInvestmentDirectViewModelImpl.OnFieldContentChangeComposer,
        Int.MAX_VALUE
      )
      else -> (upstream as Observable<List<EsubInvestmentDirectState>>).onErrorReturn(
        EsubInvestmentDirectViewModelImpl.ErrorComposer
      )
    }
  }
}
