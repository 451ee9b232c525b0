/*
 * Describes a separator line for a list of form fields: whether it shows, its color resource and
 * its height, defaulting to the gray color and a height of 1, plus a factory that binds it to
 * ViewHolderFieldLine.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldLine
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldLine(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val lineColorId: Int = com.welvotix.sequispro.android.R.color.gray,
    val lineHeight: Int = 1
) : FieldViewParam(fieldId) {
    /**
     * The view type is the field id, so two lines with different ids get distinct view types even
     * though they share one layout.
     */
    override val viewType = fieldId
    override val isEnabled = isVisible
    override val value2 = ""
    override val itemViewType = com.welvotix.sequispro.android.R.layout.field_line

    override val isEditable = true

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ) = ViewHolderFieldLine(view, compositeDisposable, callback)
}
