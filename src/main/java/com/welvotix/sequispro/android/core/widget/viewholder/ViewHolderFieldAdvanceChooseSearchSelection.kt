/*
 * Handles a pick from the advance choose-search dialog for one field and its row. A pick that
 * MasterParamUtil.isSameMasterParam finds equal to the current selection is ignored. Any other
 * pick is written to the field, recomputes the field's error, rebinds the row and reports the
 * previous value.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import timber.log.Timber

class ViewHolderFieldAdvanceChooseSearchSelection(
    private val field: FieldAdvanceChooseSearch,
    private val viewHolder: ViewHolderFieldAdvanceChooseSearch
) : AdvanceChooseSearchDialog.Callback {

    override fun onSelected(masterParam: MasterParam) {
        Timber.d(
            "${ViewHolderFieldAdvanceChooseSearchSelection::class.java.simpleName} onSelected name=${masterParam.localeName} call onContentChange"
        )

        val oldMasterParam = field.selectedMasterParam

        val diff = oldMasterParam == null
                || !MasterParamUtil.isSameMasterParam(oldMasterParam, masterParam)

        if (diff) {
            field.selectedMasterParam = masterParam
            // A null verifier means no error, so the message becomes empty.
            field.error = field.verifier?.invoke(masterParam) ?: ""
            // Rebinding before the callback means the row already shows the new value and error
            // when listeners run.
            viewHolder.bind(field)
            viewHolder.callback?.onValueChanged(field.fieldId, oldMasterParam)
        }
    }
}
