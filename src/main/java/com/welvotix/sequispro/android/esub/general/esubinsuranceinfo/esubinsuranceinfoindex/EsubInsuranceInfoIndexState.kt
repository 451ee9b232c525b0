/*
 * States the insurance index can emit: Loading with no data, ShowData with the form rows, or Error
 * carrying a message text.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubInsuranceInfoIndexState {
    class Loading() : EsubInsuranceInfoIndexState()
    data class ShowData(
        val list: ArrayList<EsubIndexViewParam>
    ) : EsubInsuranceInfoIndexState()
    data class Error(
        val error: String
    ) : EsubInsuranceInfoIndexState()
}
