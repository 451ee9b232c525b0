/*
 * Opens the dialog behind a monitoring filter button. A PERIOD filter shows a searchable choice
 * dialog that lists every period from the activity state and preselects the selected one; a
 * PeriodFilterCallback gets the choice. A VIEW_BY filter shows the region/branch dialog seeded
 * from the state and reports through MonitoringFilterCallback. Other filter types do nothing. Both
 * branches cast activity.state.value to FourBoxPlusIndexState, so the cast throws if that value
 * holds another type at click time.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.MonitoringFilterType

class FilterClickAction(
    private val filter: com.welvotix.sequispro.android.core.util.MonitoringFilterUIData,
    private val activity: com.welvotix.sequispro.android.FourBoxPlusIndexActivity
) : Function0<kotlin.Unit> {

    override fun invoke() {
        val filter = this.filter
        // Hidden filters ignore the click, so no dialog opens.
        if (!filter.isVisible) return

        val activity = this.activity
        when (filter.type) {
            MonitoringFilterType.PERIOD -> {
                val selectedPeriod = (activity.state.value as com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState).selectedPeriod
                val dialog = com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog()
                val fm = activity.supportFragmentManager
                // A period becomes a MasterParam: its toString() first, then its "MMM YYYY" form
                // twice. The list below uses the same mapping.
                val selectedMasterParam = com.welvotix.sequispro.android.core.entity.MasterParam(
                    selectedPeriod.toString(),
                    selectedPeriod.toString("MMM YYYY"),
                    selectedPeriod.toString("MMM YYYY")
                )
                val listMasterParam = (activity.state.value as com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState).listAllPeriod.map {
                    com.welvotix.sequispro.android.core.entity.MasterParam(it.toString(), it.toString("MMM YYYY"), it.toString("MMM YYYY"))
                }
                val title = activity.getString(R.string.period)
                // The previously selected period goes to the callback along with the activity.
                val callback = com.welvotix.sequispro.android.PeriodFilterCallback(selectedPeriod, activity)
                dialog.dialogData = com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData(
                    selectedMasterParam = selectedMasterParam,
                    listMasterParam = listMasterParam,
                    title = title,
                    actionCallback = callback,
                    false
                )
                dialog.show(fm, "")
            }
            MonitoringFilterType.VIEW_BY -> {
                val dialog = com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog()
                val fm = activity.supportFragmentManager
                // Preselection falls back from the selected region/branch list to the full list,
                // then to an empty list when both are null.
                val listRegionBranch = (activity.state.value as com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState).listSelectedRegionBranch
                    ?: (activity.state.value as com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState).listAllRegionBranch
                    ?: emptyList()
                // A null full list is passed to the dialog as an empty list.
                val listAllRegionBranch = (activity.state.value as com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState).listAllRegionBranch
                    ?: emptyList()
                val callback = com.welvotix.sequispro.android.MonitoringFilterCallback(activity)
                dialog.dialogData = com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialogData(
                    listRegionBranch = listRegionBranch,
                    listAllRegionBranch = listAllRegionBranch,
                    listener = callback
                )
                dialog.show(fm, "")
            }
            else -> {}
        }
    }
}
