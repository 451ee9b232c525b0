/*
 * Takes a pick from ChooseSearchDialog for one FieldChooseSearch and applies it only when
 * MasterParamUtil.isSameMasterParam finds it different from the current selection. On a change,
 * the field gets the new value and its verifier's message, the row is rebound, and the callback
 * receives the value that was replaced.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import timber.log.Timber

class ViewHolderFieldChooseSearchSelection(
    private val field: FieldChooseSearch,
    private val viewHolder: ViewHolderFieldChooseSearch
) : ChooseSearchDialog.Callback {

    override fun onMasterParamSelected(masterParam: MasterParam) {
        Timber.d(
            "${ViewHolderFieldChooseSearchSelection::class.java.simpleName} onSelected name=${masterParam.localeName} call onContentChange"
        )

        val oldMasterParam = field.selectedMasterParam

        // Having no previous selection always counts as a change, so the first pick is never
        // compared.
        val diff = oldMasterParam == null
                || !MasterParamUtil.isSameMasterParam(oldMasterParam, masterParam)

        if (diff) {
            field.selectedMasterParam = masterParam
            field.error = field.verifier?.invoke(masterParam) ?: ""
            viewHolder.bind(field)
            viewHolder.callback?.onValueChanged(field.fieldId, oldMasterParam)
        }
    }
}
