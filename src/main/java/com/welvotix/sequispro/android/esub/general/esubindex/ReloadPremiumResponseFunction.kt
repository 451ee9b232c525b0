/*
 * Maps a premium response to a one-element list holding buildPremiumState's result, which is
 * either ShowPremiumInfo or ShowPremiumError.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import io.reactivex.rxjava3.functions.Function

internal class ReloadPremiumResponseFunction(
        private val viewModel: EsubIndexViewModelImpl,
    ) : Function<GetEsubPremiumInfoResponse, List<EsubIndexState>> {

        override fun apply(premiumInfoResponse: GetEsubPremiumInfoResponse): List<EsubIndexState> {
            return listOf(viewModel.buildPremiumState(premiumInfoResponse))
        }
    }
