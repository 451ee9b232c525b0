/*
 * Turns a loaded esub and its premium data into the states a reload emits, in a fixed order: rows,
 * premium banner, an optional Error, error info, save, then ReloadDone.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.getErrorMessage
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModelImpl.PremiumData
import io.reactivex.rxjava3.functions.Function

internal class ReloadStateFunction(
        private val viewModel: EsubIndexViewModelImpl,
    ) : Function<Pair<Esub, PremiumData>, List<EsubIndexState>> {

        override fun apply(pair: Pair<Esub, PremiumData>): List<EsubIndexState> {
            val (esub, premiumData) = pair
            val premiumInfoResponse = premiumData.getEsubPremiumInfoResponse
            // listOfNotNull drops the Error entry when the premium data has no throwable.
            // buildPremiumState still runs on the response even when a throwable is set.
            return listOfNotNull(
                EsubIndexState.ShowData(viewModel.buildViewParams(esub)),
                viewModel.buildPremiumState(premiumInfoResponse),
                premiumData.throwable?.let {
                    EsubIndexState.Error(it.getErrorMessage())
                },
                EsubIndexState.ShowErrorInfo(esub.listEsubError ?: listOf()),
                EsubIndexState.SaveEsubInfo(esub),
                EsubIndexState.ReloadDone,
            )
        }
    }
