/*
 * Lists the states the view model emits: a data-free Loading singleton, ShowData with the view
 * param, Error with message text, and SaveEsub with an Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubInvestmentIndexState {
    object Loading : EsubInvestmentIndexState()
    data class ShowData(val esubInvestmentViewParam: EsubInvestmentViewParam) :
        EsubInvestmentIndexState()
    data class Error(val error: String) : EsubInvestmentIndexState()
    data class SaveEsub(val esub: Esub) : EsubInvestmentIndexState()
}
