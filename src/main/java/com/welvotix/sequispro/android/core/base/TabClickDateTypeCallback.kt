package com.welvotix.sequispro.android.core.base

import com.welvotix.sequispro.android.monitoring.choosedatetype.ChooseDateTypeDialog
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType


class TabClickDateTypeCallback(
    override val activity: BaseExMonActivity
) : ChooseDateTypeDialog.Callback {

    override fun onCancel() {

    }

    override fun onApply(dateType: ExMonDateType) {
        // The chosen type goes on to its month (or year) picker, which applies both.
        activity.showDateDialog(dateType)
    }
}
