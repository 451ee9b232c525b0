/*
 * Lists the states the payer index can emit: tab data, whether to show the self-payer hint,
 * loading, and an error message.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubPayerIndexState {
    data class ShowSelfHint(val show: Boolean) : EsubPayerIndexState()
    data class ShowData(val listEsubPayerIndexData: ArrayList<EsubIndexViewParam>) : EsubPayerIndexState()
    object Loading : EsubPayerIndexState()
    data class Error(val error: String) : EsubPayerIndexState()
}
