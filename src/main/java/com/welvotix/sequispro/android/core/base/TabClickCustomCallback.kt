/*
 * Applies the custom dialog's save. Only the first choice that differs is acted on, checked in the
 * order data type, sort and then view-by.
 */
package com.welvotix.sequispro.android.core.base

import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomDialog
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType

class TabClickCustomCallback(
    override val activity: BaseExMonActivity
) : ChooseCustomDialog.Callback {

    /**
     * Cancelling leaves every selection unchanged.
     */
    override fun onCancel() {

    }

    override fun onSave(
        dataType: ExMonDataType,
        viewByType: ExMonViewByType,
        sortType: ExMonSortType
    ) {
        // A new data type also stores the view-by and reloads, but the sort is not stored. If only
        // the sort and the view-by both differ, only the sort is stored.
        if (activity.selectedExMonDataType != dataType) {
            activity.selectedExMonDataType = dataType
            activity.selectedExMonViewByType = viewByType
            activity.loadData()
        } else if (activity.selectedExMonSortType != sortType) {
            activity.selectedExMonSortType = sortType
            activity.refreshTab(
                ExMonTab.TabType.CUSTOM,
                activity.getString(sortType.stringId)
            )
            // A sort change only relabels the tab, so the next resume skips its reload.
            activity.shouldReload = false
        } else if (activity.selectedExMonViewByType != viewByType) {
            activity.selectedExMonViewByType = viewByType
            activity.loadData()
        }
    }
}
