/*
 * Stores a changed view-by choice from its dialog and reloads the screen; saving the same choice,
 * or cancelling, does nothing.
 */
package com.welvotix.sequispro.android.core.base

import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenDialog
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType

class TabClickViewByCallback(
    override val activity: BaseExMonActivity
) : TelsaRenDialog.Callback {

    override fun onCancel() {

    }

    override fun onSave(viewByType: ExMonViewByType) {
        if (activity.selectedExMonViewByType != viewByType) {
            activity.selectedExMonViewByType = viewByType
            activity.loadData()
        }
    }
}
