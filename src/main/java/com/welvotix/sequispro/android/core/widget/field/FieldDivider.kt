/*
 * Describes a divider row in the field list with a configurable height and color, drawn by
 * ViewHolderFieldDivider. It holds no selection: it always reports itself editable and always
 * returns an empty value2.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View

import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldDivider

import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldDivider(
        override val fieldId: Int = 11,
        val isVisible: Boolean = true,
        val height: Int = 500,
        val color: Int = 2131100314
) : FieldViewParam(fieldId) {

    override val viewType: Int
        get() {
            return fieldId
        }

    override val itemViewType: Int
        get() {
            return 2131558796
        }

    override val isEditable: Boolean
        get() {
            return true
        }

    override val isEnabled: Boolean
        get() {
            return isVisible
        }

    override val value2: String
        get() {
            return ""
        }

    override fun createViewHolder(
            view: View,
            compositeDisposable: CompositeDisposable,
            callback: FieldViewParamCallback
    ): FieldBaseViewHolder {
        return ViewHolderFieldDivider(view, compositeDisposable, callback)
    }

}
