/*
 * Binds the ChartingData.ErrorIndikator card: bind ignores the item and only wires the retry
 * button to the listener's onReloadClick, so the retry itself is left to whoever implements
 * MonitoringListener.
 */
package com.welvotix.sequispro.android.aep.monitoring.viewholder

import com.welvotix.sequispro.android.aep.monitoring.ChartingData
import com.welvotix.sequispro.android.aep.monitoring.MonitoringListener
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingIndikatorErrorBinding

class ErrorMonitoringProductivityViewHolder(
        private val binding: ViewholderAepChartingIndikatorErrorBinding,
        private val listener: MonitoringListener
) : OpenChartViewHolder<ChartingData.ErrorIndikator>(binding.root) {
    override fun bind(item: ChartingData.ErrorIndikator) {
        binding.retryButton.setOnClickListener {
            listener.onReloadClick()
        }
    }
}
