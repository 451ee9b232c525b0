/*
 * Sealed states for the error list: Loading, ShowData holding the EsubError list to display, and
 * Error holding a message string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist

import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

sealed class EsubSOFIErrorListState {
    /**
     * This is a plain class rather than an object, so two separate Loading instances are never
     * equal.
     */
    class Loading : EsubSOFIErrorListState()
    data class ShowData(
        val listEsubSOFIErrorList: List<EsubError>
    ) : EsubSOFIErrorListState()
    data class Error(
        val error: String
    ) : EsubSOFIErrorListState()
}
