/*
 * A sealed hierarchy of states for the four-box index, each carrying only its own payload, so a
 * when over it can cover every case without an else.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailParcelData
import org.joda.time.DateTime

sealed class FourBoxIndexState {
    /**
     * The region-branch lists may be null.
     */
    data class SetDefaultRegionBranch(val listRegionBranch: List<RegionBranch>?) : FourBoxIndexState()
    data class SetAllRegionBranch(val listRegionBranch: List<RegionBranch>?) : FourBoxIndexState()
    data class SetSelectedRegionBranch(val listRegionBranch: List<RegionBranch>?) : FourBoxIndexState()
    data class SetIndexData(val listData: List<FourBoxGetIndexResponse>) : FourBoxIndexState()
    data class SetLastUpdateTime(val dateTime: DateTime?) : FourBoxIndexState()
    /**
     * Unlike SetLastUpdateTime, this date cannot be null.
     */
    data class SetSelectedMTD(val dateTime: DateTime) : FourBoxIndexState()
    data class GoToDetail(val fourBoxDetailParcelData: FourBoxDetailParcelData) : FourBoxIndexState()
    /**
     * Payload-free states are singleton objects.
     */
    object EmptyData : FourBoxIndexState()
    object ErrorData : FourBoxIndexState()
    object Loading : FourBoxIndexState()
    /**
     * Carries a message string, unlike ErrorData.
     */
    data class Error(val error: String) : FourBoxIndexState()
}
