package com.welvotix.sequispro.android.core.base

import com.welvotix.sequispro.android.monitoring.choosedatetype.ChooseDateTypeDialog
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType

import org.joda.time.DateTime

class TabClickDateTypeCallback(
    private val activity: BaseExMonActivity
) : ChooseDateTypeDialog.Callback {

    override fun onCancel() {

    }

    override fun onApply(dateType: ExMonDateType) {
        // Applying the current type again changes nothing and keeps the chosen date.
        if (activity.selectedExMonDateType != dateType) {
            activity.selectedExMonDateType = dateType
            activity.selectedExMonDateValue = DateTime.now()
            activity.loadData()
        }
    }
}
