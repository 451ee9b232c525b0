/*
 * Combiner for the zip in ReloadFunction. It pairs the esub with its premium data so that
 * ReloadStateFunction can build all states from both in one call.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModelImpl.PremiumData
import io.reactivex.rxjava3.functions.BiFunction

internal object ReloadCombineFunction :
    BiFunction<Esub, PremiumData, Pair<Esub, PremiumData>> {
    override fun apply(esub: Esub, premiumData: PremiumData): Pair<Esub, PremiumData> {
        return Pair(esub, premiumData)
    }
}
