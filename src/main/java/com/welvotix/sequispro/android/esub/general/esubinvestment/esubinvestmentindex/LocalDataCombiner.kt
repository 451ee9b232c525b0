/*
 * Packs the three results from the zip in ReloadIntentMapper into one LocalData, each argument in
 * its own field in the same order. apply runs only once all three sources have succeeded.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import io.reactivex.rxjava3.functions.Function3

internal object LocalDataCombiner : Function3<EsubInvestmentIndexViewModelImpl.SIInvestmentResponse, EsubInvestmentIndexViewModelImpl.SIDetail, EsubInvestmentIndexViewModelImpl.SIRiderResponse, EsubInvestmentIndexViewModelImpl.LocalData>{
    override fun apply(t1: EsubInvestmentIndexViewModelImpl.SIInvestmentResponse, t2: EsubInvestmentIndexViewModelImpl.SIDetail, t3: EsubInvestmentIndexViewModelImpl.SIRiderResponse): EsubInvestmentIndexViewModelImpl.LocalData {
        return EsubInvestmentIndexViewModelImpl.LocalData(
            t1,
            t2,
            t3
        )
    }
}
