/*
 * Holds the view-by type last chosen (mutable so option clicks can update it), the dialog callback
 * and the screen type supplied by the caller.
 */
package com.welvotix.sequispro.android.monitoring.telsaren

import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType

data class TelsaRenDialogData(
    var lastExMonViewByType: ExMonViewByType,
    val callback: TelsaRenDialog.Callback,
    val exMonScreenType: ExMonScreenType
)
