/*
 * Applies a choice from the bottom sheet to a single-select form param and its view holder, then
 * notifies the param's callback and validates the row again.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialog
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect

class ViewHolderFormTextFullSingleSelectCallback(
  val select: FormTextFullSingleSelect,
  val holder: ViewHolderFormTextFullSingleSelect
) : FormFullBottomSheetDialog.Callback {

  override fun onSelect(param: MasterParam) {
    // Picking the current selection again changes nothing: no callback call, no count increase and
    // no refresh.
    if (!MasterParamUtil.isSameMasterParam(select.selectedParam ?: MasterParam(), param)) {
      select.selectedParam = param
      holder.content.text = param.localeName ?: ""
      select.callback?.onClick(select)
      select.changeCount++
      holder.refresh(select)
    }
  }
}
