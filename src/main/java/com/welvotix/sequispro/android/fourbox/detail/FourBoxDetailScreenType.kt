package com.welvotix.sequispro.android.fourbox.detail

/** The level a 4-Box detail screen lists: a box's regions, a region's branches, or a branch's agents. */
enum class FourBoxDetailScreenType {
    REGION_LIST,
    BRANCH_LIST,
    AGENT_LIST
}
