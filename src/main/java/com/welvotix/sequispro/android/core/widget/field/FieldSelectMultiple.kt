package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSelectMultiple
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Nothing has a default here, so every state flag and both lists must be passed.
 */
data class FieldSelectMultiple(
    override val fieldId: Int,
    val isVisible: Boolean,
    val isEnable: Boolean,
    override var error: String,
    val header: String,
    val verifier: ((Any?) -> String)? = null,
    val listMasterParam: List<Any>,
    var listSelectedMasterParam: List<Any>,
): FieldViewParam(fieldId) {

    override val viewType: Int get() {
        return fieldId
    }

    override val itemViewType: Int get() {
        // layout resource id
        return 2131558808
    }

    override val isEditable: Boolean get() {
        // The field counts as filled once at least one item is selected. The contents are not
        // checked.
        return listSelectedMasterParam.isNotEmpty()
    }

    override val isEnabled: Boolean get() {
        return isVisible
    }

    override val value2: String get() {
        // The verifier gets the selected list. Without a verifier the result is "".
        return verifier?.invoke(listSelectedMasterParam) ?: ""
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
