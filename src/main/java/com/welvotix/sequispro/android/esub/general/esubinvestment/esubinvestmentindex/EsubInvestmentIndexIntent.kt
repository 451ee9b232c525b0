/*
 * Declares the sole intent, Reload, which carries the Esub to rebuild investment state from.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubInvestmentIndexIntent {
    data class Reload(val esub: Esub) : EsubInvestmentIndexIntent()
}
