/*
 * Wraps the fetched rider list in SIRiderResponse, storing null in place of an empty list, so an
 * empty result and a failed fetch look alike downstream.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import io.reactivex.rxjava3.functions.Function

internal object SIRiderMapper : Function<List<GetSIRiderResponse>, EsubInvestmentIndexViewModelImpl.SIRiderResponse> {
    override fun apply(t: List<GetSIRiderResponse>): EsubInvestmentIndexViewModelImpl.SIRiderResponse {
        return EsubInvestmentIndexViewModelImpl.SIRiderResponse(t.takeIf { it.isNotEmpty() })
    }
}
