/*
 * Defines the states that listen() emits inside lists: Error with a message, Loading, and ShowData
 * holding the index rows built by ReloadComposer.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubSOFIInsuredSubIndexState {
    data class Error(val error: String) : EsubSOFIInsuredSubIndexState()
    class Loading : EsubSOFIInsuredSubIndexState()
    data class ShowData(val listEsubSOFIInsuredSubIndexData: ArrayList<EsubIndexViewParam>) : EsubSOFIInsuredSubIndexState()
}
