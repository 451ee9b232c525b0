/*
 * Bundles the raw period data as JSON, the currently selected start and end dates, and a callback
 * that receives the chosen range.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import org.joda.time.LocalDate
import org.json.JSONObject

data class PresalesActivityMonitoringPeriodParcelData(
  val allPeriod: JSONObject,
  val selectedStartPeriod: LocalDate,
  val selectedEndPeriod: LocalDate,
  val callback: Callback,
) {
  interface Callback {
    fun onPeriodSelected(startDate: LocalDate, endDate: LocalDate)
  }
}
