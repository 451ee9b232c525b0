/*
 * Holds a multi-choice form field, with the options in listMasterParam and the current choice in
 * listSelectedMasterParam, and hands drawing to ViewHolderFieldSelectMultiple. onChangeItem
 * toggles one option and then refreshes error from value2, which runs the optional verifier on the
 * selection. isEditable is true once anything is chosen.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSelectMultiple
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldSelectMultiple(
    override val fieldId: Int,
    val isVisible: Boolean,
    val isEnable: Boolean,
    override var error: String,
    val header: String,
    val verifier: ((Any?) -> String)? = null,
    val listMasterParam: List<MasterParam>,
    var listSelectedMasterParam: List<MasterParam>,
): FieldViewParam(fieldId) {

    override val viewType: Int get() {
        return fieldId
    }

    override val itemViewType: Int get() {
        // layout resource id
        return 2131558808
    }

    override val isEditable: Boolean get() {
        // An empty selection counts as incomplete.
        return listSelectedMasterParam.isNotEmpty()
    }

    override val isEnabled: Boolean get() {
        return isVisible
    }

    override val value2: String get() {
        return verifier?.invoke(listSelectedMasterParam) ?: ""
    }


    /**
     * A tap on row itemPosition of listMasterParam adds that option to the selection, or takes it
     * out when it is already selected, and checks the field again. Returns the selection before the tap.
     */
    fun onChangeItem(itemPosition: Int): List<MasterParam> {
        val old = listSelectedMasterParam
        // An itemPosition outside listMasterParam throws IndexOutOfBoundsException.
        val item = listMasterParam[itemPosition]
        // A match removes every entry that isSameMasterParam pairs with item, so duplicates leave
        // together. Both branches build a new list, so old stays unchanged and can be returned.
        listSelectedMasterParam = if (MasterParamUtil.containsMatchingParam(item, old)) {
            old.filterNot { MasterParamUtil.isSameMasterParam(it, item) }
        } else {
            old + item
        }
        // Becomes the verifier's message for the new selection, or empty when no verifier is set.
        error = value2
        return old
    }

    override fun createViewHolder(
        itemView: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldSelectMultiple(
            itemView,
            compositeDisposable,
            callback
        )
    }

}
