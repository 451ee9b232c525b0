/*
 * Stores a changed data type from the data dialog and reloads the screen; saving the same type, or
 * cancelling, does nothing.
 */
package com.welvotix.sequispro.android.core.base

import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataDialog
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType

class TabClickDataCallback(
    override val activity: BaseExMonActivity
) : ChooseDataDialog.Callback {

    override fun onCancel() {

    }

    override fun onSave(dataType: ExMonDataType) {
        if (activity.selectedExMonDataType != dataType) {
            activity.selectedExMonDataType = dataType
            activity.loadData()
        }
    }
}
