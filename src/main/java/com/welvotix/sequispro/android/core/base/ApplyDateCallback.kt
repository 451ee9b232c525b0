package com.welvotix.sequispro.android.core.base

import com.welvotix.sequispro.android.monitoring.choosedate.ChooseDateComposeDialog
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType

/**
 * Holds the activity and the date type it was created for.
 */
class ApplyDateCallback(
    private val activity: BaseExMonActivity,
    private val dateType: ExMonDateType
) : ChooseDateComposeDialog.Callback {

}
