/*
 * Holds a masked input row's settings, such as the mask pattern and the rightToLeft flag, along
 * with its mutable content and error, and builds the ViewHolderFieldInputMask for it. Unlike
 * FieldInput, content and verifier have no defaults and must be supplied, though verifier may be
 * null.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.text.InputType
import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldInputMask
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldInputMask(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    override var error: String = "",
    val header: String,
    var content: String,
    @JvmField val hint: String = "",
    val inputType: Int = InputType.TYPE_CLASS_NUMBER,
    val verifier: ((String) -> String)?,
    val mask: String,
    val rightToLeft: Boolean = false,
) : FieldViewParam(fieldId) {
    override val itemViewType: Int get() {
        return R.layout.view_holder_field_input_mask
    }

    override val viewType: Int get() {
        return fieldId
    }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldInputMask(view, compositeDisposable, callback)
    }


    override val isEditable: Boolean get() {
        return content.isNotEmpty()
    }

    override val isEnabled: Boolean get() {
        // Visibility alone decides isEnabled; the isEnable flag is not read here.
        return isVisible
    }

    override val value2: String get() {
        // With a null verifier this is always an empty string; otherwise it is whatever the
        // verifier returns for the current content.
        return verifier?.invoke(content) ?: ""
    }
}
