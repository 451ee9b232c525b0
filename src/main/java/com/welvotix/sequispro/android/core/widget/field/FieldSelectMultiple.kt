package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSelectMultiple
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Nothing has a default here, so every state flag and both lists must be passed.
 */
data class FieldSelectMultiple(
    val fieldId: Int,
    val isVisible: Boolean,
    val isEnable: Boolean,
    var error: String,
    val header: String,
    val verifier: ((Any?) -> String)? = null,
    val listMasterParam: List<Any>,
    var listSelectedMasterParam: List<Any>,
): FieldViewParam(fieldId) {

    override fun getViewType(): Int {
        return fieldId
    }

    override fun getItemViewType(): Int {
        // layout resource id
        return 2131558808
    }

    override fun isEditable(): Boolean {
        // The field counts as filled once at least one item is selected. The contents are not
        // checked.
        return listSelectedMasterParam.isNotEmpty()
    }

    override fun isEnabled(): Boolean {
        return isVisible
    }

    override fun getValue2(): String {
        // The verifier gets the selected list. Without a verifier the result is "".
        return verifier?.invoke(listSelectedMasterParam) ?: ""
    }

    override fun getHint(): String {
        return error
    }

    override fun createViewHolder(
        itemView: View?,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback?,
    ): FieldBaseViewHolder {
        return ViewHolderFieldSelectMultiple(
            itemView,
            compositeDisposable,
            callback
        )
    }

}
