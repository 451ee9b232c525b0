/*
 * Receives a MonitoringPieChartUIData.Item through onItemSelected; implementers decide how to
 * react.
 */
package com.welvotix.sequispro.android.theme.widget;

public interface MonitoringPieChartCallback {
    void onItemSelected(MonitoringPieChartUIData.Item item);
}
