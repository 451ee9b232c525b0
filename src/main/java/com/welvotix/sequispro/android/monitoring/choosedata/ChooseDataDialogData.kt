/*
 * Bundles what ChooseDataDialog needs to open: the screen and date types that drive option
 * loading, the preselected data type, and the host callback.
 */
package com.welvotix.sequispro.android.monitoring.choosedata

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType

data class ChooseDataDialogData(
    val exMonScreenType: ExMonScreenType,
    val exMonDataType: ExMonDataType,
    val exMonDateType: ExMonDateType,
    val callback: ChooseDataDialog.Callback
)
