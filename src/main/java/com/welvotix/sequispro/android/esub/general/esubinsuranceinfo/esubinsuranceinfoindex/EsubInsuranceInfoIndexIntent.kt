/*
 * Defines the only intent the insurance index accepts: a reload carrying the Esub to evaluate.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubInsuranceInfoIndexIntent {
    data class Reload(
        val esub: Esub
    ) : EsubInsuranceInfoIndexIntent()
}
