/*
 * Inputs the period-selection screen sends for processing: opening with parcel data, pressing
 * back, or tapping a period item.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

sealed class PresalesActivityMonitoringPeriodIntent {
  data class Init(val parcelData: PresalesActivityMonitoringPeriodParcelData) : PresalesActivityMonitoringPeriodIntent()
  object ClickBack : PresalesActivityMonitoringPeriodIntent()

  data class ClickItem(val item: PresalesActivityMonitoringPeriodItem) : PresalesActivityMonitoringPeriodIntent()

}
