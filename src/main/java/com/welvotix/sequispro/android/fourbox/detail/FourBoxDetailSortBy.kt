package com.welvotix.sequispro.android.fourbox.detail

/** The orders a 4-Box detail list can be sorted in (FYAP A only for the agents who see it). */
enum class FourBoxDetailSortBy {
    FYAP_A_DESCENDING,
    FYAP_A_ASCENDING,
    FYAP_B_DESCENDING,
    FYAP_B_ASCENDING,
    NAME_A_TO_Z,
    NAME_Z_TO_A
}
