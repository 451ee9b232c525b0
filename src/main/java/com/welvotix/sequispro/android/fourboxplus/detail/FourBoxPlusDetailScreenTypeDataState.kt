/*
 * Models which list level the detail screen shows; each deeper level carries the identifiers of
 * the levels above it, none for regions and both region and branch for agents.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

sealed class FourBoxPlusDetailScreenTypeDataState {
    object RegionList : FourBoxPlusDetailScreenTypeDataState()
    data class BranchList(val regionId: Long, val regionName: String) : FourBoxPlusDetailScreenTypeDataState()
    data class AgentList(val regionId: Long, val regionName: String, val branchCode: String, val branchName: String) :
        FourBoxPlusDetailScreenTypeDataState()
}
