/*
 * Lists the monitoring intents: init with no data, initDateRange with DateTime bounds,
 * InitMonitoring with a branch code and string dates, and UpdateSelectedBranch by id.
 */
package com.welvotix.sequispro.android.aep.monitoring

import org.joda.time.DateTime

sealed class MonitoringIntent {
    object init : MonitoringIntent()
    data class initDateRange(
        val start: DateTime,
        val end: DateTime
    ) : MonitoringIntent()
    data class InitMonitoring(
        val branchCode: String,
        val start: String,
        val end: String
    ) : MonitoringIntent()
    data class UpdateSelectedBranch(val id: Int) : MonitoringIntent()
}
