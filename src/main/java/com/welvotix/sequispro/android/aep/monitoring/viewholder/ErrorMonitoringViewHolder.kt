/*
 * Binds the ChartingData.Error card: bind ignores the item and wires both the chart button and the
 * error button to the same listener.onReloadClick, so either tap only asks for a reload.
 */
package com.welvotix.sequispro.android.aep.monitoring.viewholder

import com.welvotix.sequispro.android.aep.monitoring.ChartingData
import com.welvotix.sequispro.android.aep.monitoring.MonitoringListener
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingErrorBinding

class ErrorMonitoringViewHolder(
    private val binding: ViewholderAepChartingErrorBinding,
    val listener: MonitoringListener
) : OpenChartViewHolder<ChartingData.Error>(binding.root) {
    override fun bind(item: ChartingData.Error) {
        binding.chartButton.setOnClickListener {
            listener.onReloadClick()
        }

        binding.errorButton.setOnClickListener {
            listener.onReloadClick()

        }
    }
}
