/*
 * Reload is the only intent the index accepts; it carries the Esub whose forms are listed.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubPolicyHolderIndexIntent {
    data class Reload(val esub: Esub): EsubPolicyHolderIndexIntent()
}
