/*
 * Three outcomes whose shapes mirror the three intents: FinishInit and FinishClickItem carry the
 * same payload types as Init and ClickItem, while FinishClickBack carries none.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

sealed class PresalesActivityMonitoringPeriodResult {
  data class FinishInit(
    val parcelData: PresalesActivityMonitoringPeriodParcelData,
  ) : PresalesActivityMonitoringPeriodResult()

  object FinishClickBack : PresalesActivityMonitoringPeriodResult()

  data class FinishClickItem(
    val item: PresalesActivityMonitoringPeriodItem
  ) : PresalesActivityMonitoringPeriodResult()

}
