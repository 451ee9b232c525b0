package com.welvotix.sequispro.android.core.widget.dialog

import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * Content for ChooseSearchDialog: the options in display order, the one shown as selected (matched
 * by MasterParamUtil), the sheet title, and whether the search bar shows.
 */
data class ChooseSearchDialogData(
    val selectedMasterParam: MasterParam?,
    val listMasterParam: List<MasterParam>,
    val title: String,
    val callback: ChooseSearchDialog.Callback,
    val showSearch: Boolean = true
)
