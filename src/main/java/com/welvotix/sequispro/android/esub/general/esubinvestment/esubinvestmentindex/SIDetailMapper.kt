/*
 * Wraps a fetched SI detail response in SIDetail so it can take its slot in the zip in
 * ReloadIntentMapper.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import io.reactivex.rxjava3.functions.Function

internal object SIDetailMapper : Function<SIDetailResponse, EsubInvestmentIndexViewModelImpl.SIDetail> {
    override fun apply(t: SIDetailResponse): EsubInvestmentIndexViewModelImpl.SIDetail {
        return EsubInvestmentIndexViewModelImpl.SIDetail(t)
    }
}
