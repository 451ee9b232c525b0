/*
 * Reload is the only intent, and it carries the Esub whose payer forms are evaluated.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubPayerIndexIntent {
    data class Reload(val esub: Esub) : EsubPayerIndexIntent()
}
