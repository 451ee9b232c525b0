/*
 * Reload carries the Esub whose insured forms are re-verified and listed.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubInsuredIndexIntent {
    data class Reload(val esub: Esub) : EsubInsuredIndexIntent()
}
