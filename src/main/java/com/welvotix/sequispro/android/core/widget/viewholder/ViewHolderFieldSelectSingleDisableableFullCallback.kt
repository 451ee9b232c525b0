package com.welvotix.sequispro.android.core.widget.viewholder

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDisableableDialog
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingleDisableableFull

/**
 * Sends a dialog choice back: the chosen MasterParam becomes the only selected option of the field,
 * which is checked again and shown, and the holder's paramCallback gets the options before the choice.
 */
class ViewHolderFieldSelectSingleDisableableFullCallback(
    private val field: FieldSelectSingleDisableableFull,
    private val holder: ViewHolderFieldSelectSingleDisableableFull) : FormFullBottomSheetDisableableDialog.Callback {
    override fun onSelected(masterParam: MasterParam) {
        val old = field.listOptionDisableable
        field.listOptionDisableable = old.map { it.copy(isSelected = MasterParamUtil.isSameMasterParam(it.masterParam, masterParam)) }
        field.error = field.value2
        holder.bind(field)
        holder.paramCallback.onValueChanged(field.fieldId, old)
    }
}
