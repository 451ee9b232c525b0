package com.welvotix.sequispro.android.core.widget.viewholder

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDisableableDialog
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingleDisableableFull

/**
 * Sends a dialog choice back. The field's onValueChangedCallback turns the chosen MasterParam into
 * the change reported through the holder.
 */
class ViewHolderFieldSelectSingleDisableableFullCallback(
    private val field: FieldSelectSingleDisableableFull,
    private val holder: ViewHolderFieldSelectSingleDisableableFull) : FormFullBottomSheetDisableableDialog.Callback {
    override fun onSelected(masterParam: MasterParam) {
        holder.paramCallback.onChanged(field, field.onValueChangedCallback.onSelected(masterParam))
    }
}
