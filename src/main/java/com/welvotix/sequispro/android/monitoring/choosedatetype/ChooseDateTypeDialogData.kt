/*
 * Pairs the current date-type choice, kept mutable so it can change, with the callback that
 * receives the applied choice.
 */
package com.welvotix.sequispro.android.monitoring.choosedatetype

import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType

data class ChooseDateTypeDialogData(
    var selectedExMonDateType: ExMonDateType,
    val callback: ChooseDateTypeDialog.Callback
)
