/*
 * States the index screen can receive: each reload yields ShowData then ShowSelfHint, Error
 * carries a message, and Loading holds nothing.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubInsuredIndexState {
    data class Error(val error: String) : EsubInsuredIndexState()
    class Loading : EsubInsuredIndexState()
    data class ShowData(val listEsubInsuredIndexData: ArrayList<EsubIndexViewParam>) : EsubInsuredIndexState()
    data class ShowSelfHint(val show: Boolean) : EsubInsuredIndexState()
}
