package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

/** The presales activity monitoring's sort orders (the sort-by dialog's items): ratio, policies in force, appointments. */
enum class PresalesActivityMonitoringIndexSortByType {
    RATIO_HIGHEST,
    RATIO_LOWEST,
    POLICYINFORCE_HIGHEST,
    POLICYINFORCE_LOWEST,
    APPOINTMENT_HIGHEST,
    APPOINTMENT_LOWEST
}
