/*
 * Lists what the rider-list screen can be told to show or do: loading, an error message, a rider
 * list or an empty view, navigation to edit or back with a result code, and a confirm for a rider
 * that cannot be edited.
 */
package com.welvotix.sequispro.android.si.siriderlist

import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData

import java.util.ArrayList

sealed class SIRiderListState {
    object Loading : SIRiderListState()
    data class GoToEditRider(val riderInfo: RiderInfo, val siRider: SIFormData.SIRider) : SIRiderListState()
    data class Error(val error: String) : SIRiderListState()
    /**
     * ShowData and SetOriginalData hold the same kind of list, so only the type says whether the
     * list is for display or kept as the original.
     */
    data class ShowData(val listGetSIRiderResponse: ArrayList<GetSIRiderResponse>) : SIRiderListState()
    data class SetOriginalData(val listGetSIRiderResponse: ArrayList<GetSIRiderResponse>) : SIRiderListState()
    object ShowEmpty : SIRiderListState()

    data class ShowCantEditConfirm(val getSIRiderResponse: GetSIRiderResponse) : SIRiderListState()

    data class GoBack(val result: Int) : SIRiderListState()
}
