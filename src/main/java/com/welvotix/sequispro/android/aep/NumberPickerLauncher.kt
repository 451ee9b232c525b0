/*
 * Opens the branch number picker for the monitoring screen with the given position preselected.
 * The picker's callback is a mode-0 MonitoringChartCallback that receives the same fragment,
 * events and branches.
 */
package com.welvotix.sequispro.android.aep

import android.content.res.Resources
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.api.BranchResponse
import com.welvotix.sequispro.android.aep.monitoring.ChartingData
import com.welvotix.sequispro.android.aep.widget.GenericNumberPicker

class NumberPickerLauncher(
    val fragment : MonitoringFragment,
    val branches : ArrayList<BranchResponse>,
    val resources : Resources,
    val position : Int,
    val events : ArrayList<ChartingData>
) : Function0<Unit> {
    override fun invoke() {
        val title = resources.getString(2132017270)
        val subtitle = resources.getString(R.string.aep_monitoring_dashboard_cabang_subtitle)
        val g = GenericNumberPickerOptions(branches, title, subtitle, E8.k_2(8), position, MonitoringChartCallback(0, fragment, events, branches), null, E8.k_2(8))
        val instance = GenericNumberPicker()
        instance.listener = g
        // Shown on the parent fragment manager under the tag "GenericNumPicker".
        instance.show(fragment.parentFragmentManager, "GenericNumPicker")
    }
}
