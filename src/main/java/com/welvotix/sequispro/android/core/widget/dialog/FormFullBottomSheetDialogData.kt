/*
 * Supplies the sheet's title, the full list of choices, the current choice and the callback that
 * receives a pick.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import com.welvotix.sequispro.android.core.entity.MasterParam

data class FormFullBottomSheetDialogData(
    val title: String,
    val selectedMasterParam: MasterParam,
    val listMasterParam: List<MasterParam>,
    val callback: FormFullBottomSheetDialog.Callback
)
