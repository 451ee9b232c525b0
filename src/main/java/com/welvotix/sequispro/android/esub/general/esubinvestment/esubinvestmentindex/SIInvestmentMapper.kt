/*
 * Wraps the fetched investment list in SIInvestmentResponse, the same wrapper ReloadIntentMapper
 * builds directly when the esub already carries that list.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse
import io.reactivex.rxjava3.functions.Function

internal object SIInvestmentMapper : Function<List<GetSIInvestmentResponse>, EsubInvestmentIndexViewModelImpl.SIInvestmentResponse> {
    override fun apply(t: List<GetSIInvestmentResponse>): EsubInvestmentIndexViewModelImpl.SIInvestmentResponse {
        return EsubInvestmentIndexViewModelImpl.SIInvestmentResponse(t)
    }
}
