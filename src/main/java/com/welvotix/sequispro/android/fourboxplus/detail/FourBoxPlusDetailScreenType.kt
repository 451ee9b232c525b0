package com.welvotix.sequispro.android.fourboxplus.detail

/** The level a 4-Box+ detail screen lists: regions, a region's branches, or a branch's agents. */
enum class FourBoxPlusDetailScreenType {
    REGION_LIST,
    BRANCH_LIST,
    AGENT_LIST
}
