/*
 * Holds a multi-line text row's settings, such as minLines (three by default) and maxLength, with
 * mutable content and error, and builds the ViewHolderFieldInputMultiline that shows it. verifier
 * must be passed explicitly, even as null, and it alone decides value2.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldInputMultiline
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldInputMultiline(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    override var error: String = "",
    val header: String,
    var content: String = "",
    @JvmField val hint: String = "",
    val maxLength: Int = Integer.MAX_VALUE,
    val info: String = "",
    val verifier: ((String) -> String)?,
    val minLines: Int = 3,
    val allowedChars: String = "",
) : FieldViewParam(fieldId) {
    override val itemViewType: Int get() {
        return R.layout.view_holder_field_input_multiline
    }

    override val viewType: Int get() {
        return fieldId
    }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldInputMultiline(view, compositeDisposable, callback)
    }


    override val isEditable: Boolean get() {
        // An empty content string makes the field report itself as not editable; any character,
        // even a space, makes it editable.
        return content.isNotEmpty()
    }

    override val isEnabled: Boolean get() {
        return isVisible
    }

    override val value2: String get() {
        return verifier?.invoke(content) ?: ""
    }
}
