/*
 * Carries the dialog's title, initial selection, list supplier, selection callback and whether to
 * show search.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import com.welvotix.sequispro.android.core.entity.MasterParam

data class AdvanceChooseSearchDialogData(
  val selectedMasterParam: MasterParam?,
  val getListMasterParam: () -> List<MasterParam>,
  val title: String,
  val callback: AdvanceChooseSearchDialog.Callback,
  val showSearch: Boolean,
)
