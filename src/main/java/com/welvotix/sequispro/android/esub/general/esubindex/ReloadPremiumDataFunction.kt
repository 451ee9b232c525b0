/*
 * Wraps a successful premium response in PremiumData with a null throwable, so ReloadStateFunction
 * adds no Error state for it.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModelImpl.PremiumData
import io.reactivex.rxjava3.functions.Function

internal object ReloadPremiumDataFunction :
    Function<GetEsubPremiumInfoResponse, PremiumData> {
    override fun apply(premiumInfoResponse: GetEsubPremiumInfoResponse): PremiumData {
        return PremiumData(null, premiumInfoResponse)
    }
}
