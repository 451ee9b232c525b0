package com.welvotix.sequispro.android.core.widget.viewholder

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldSelectSingleAdapter
import timber.log.Timber

/**
 * Option-row callback of a single-select field: writes the tapped option into the field the holder
 * shows, revalidates, rebinds, then reports the previous choice through the holder's paramCallback.
 * Tapping the chosen option again clears it only when the field allows deselecting.
 */
class ViewHolderFieldSelectSingleCallback(
    private val holder: ViewHolderFieldSelectSingle
) : FieldSelectSingleAdapter.Callback {
    fun onFieldSelectSingleItemClicked(masterParam: MasterParam) {
        val field = holder.selectedField ?: return
        val oldMasterParam = field.selectedMasterParam
        val same = oldMasterParam != null && MasterParamUtil.isSameMasterParam(oldMasterParam, masterParam)
        if (same && !field.canDeselect) return
        Timber.d("${ViewHolderFieldSelectSingleCallback::class.java.simpleName} onSelected name=${masterParam.localeName} call onContentChange")
        field.selectedMasterParam = if (same) null else masterParam
        field.error = field.value2
        holder.bind(field)
        holder.paramCallback.onValueChanged(field.fieldId, oldMasterParam)
    }
}
