package com.welvotix.sequispro.android.presalesactivitymonitoring.index

/**
 * The lists the activity monitoring steps through, in back-navigation order (the index screen goes back one ordinal):
 * regions, a region's branches, a branch's agents; ListNotAvailable when the user heads no branch.
 */
enum class TypeScreen {
    ListNotAvailable,
    ListRegion,
    ListBranch,
    ListAgent
}
