/*
 * States the available-rider screen can show, from loading and data or empty results to errors and
 * moving on with a rider.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import com.welvotix.sequispro.android.core.entity.RiderInfo

sealed class SIAvailableRiderState {
    object Loading : SIAvailableRiderState()
    data class ShowData(val listSIAvailableRiderViewParam: List<SIAvailableRiderViewParam>) : SIAvailableRiderState()
    object ShowEmpty : SIAvailableRiderState()
    object SuccessAddRider : SIAvailableRiderState()
    data class Error(val error: String) : SIAvailableRiderState()
    /**
     * Unlike ClickContinue, this carries a non-null rider.
     */
    data class GoToNextScreen(val riderInfo: RiderInfo) : SIAvailableRiderState()
}
