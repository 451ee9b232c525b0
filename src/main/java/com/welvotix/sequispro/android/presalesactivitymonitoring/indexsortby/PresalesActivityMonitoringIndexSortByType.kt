package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

/** The presales activity monitoring's sort orders, as the monitoring filters label them (MonitoringUtil). */
enum class PresalesActivityMonitoringIndexSortByType {
    OSA_DESC,
    OSA_ASC,
    JKN_DESC,
    JKN_ASC,
    TOTAL_ACTIVITY_DESC,
    TOTAL_ACTIVITY_ASC
}
