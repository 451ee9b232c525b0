/*
 * Lists the states the insured index can show: Loading, ShowData with rows for the index, or Error
 * with a message.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubSOFIInsuredIndexState {
    class Loading: EsubSOFIInsuredIndexState()
    data class ShowData(val listEsubSOFIInsuredIndexData: ArrayList<EsubIndexViewParam>): EsubSOFIInsuredIndexState()
    data class Error(val error: String): EsubSOFIInsuredIndexState()
}
