/*
 * States the index screen can show; ShowData's list holds one row per form type, as the composer
 * builds it.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubPolicyHolderIndexState {
    class Loading: EsubPolicyHolderIndexState()
    data class Error(val error: String): EsubPolicyHolderIndexState()
    data class ShowData(val listEsubPolicyHolderIndexData: ArrayList<EsubIndexViewParam>): EsubPolicyHolderIndexState()
}
