/*
 * Input for the disableable-option sheet: its title, the options to list, and the callback that
 * receives the chosen masterParam.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import com.welvotix.sequispro.android.core.entity.OptionDisableable

data class FormFullBottomSheetDisableableDialogData(
    val title: String,
    val listOptionDisableable: List<OptionDisableable>,
    val callback: FormFullBottomSheetDisableableDialog.Callback
)
