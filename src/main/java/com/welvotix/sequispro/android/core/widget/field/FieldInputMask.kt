package com.welvotix.sequispro.android.core.widget.field

import android.text.InputType
import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldInputMask
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Masked text input. verifier has no default, so every caller must pass it, even if only as null.
 */
data class FieldInputMask(
    val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    var error: String = "",
    val header: String,
    var content: String,
    @JvmField val hint: String = "",
    val inputType: Int = InputType.TYPE_CLASS_NUMBER,
    val verifier: ((String) -> String)?,
    val mask: String,
    val rightToLeft: Boolean = false,
) : FieldViewParam(fieldId) {
    override fun getItemViewType(): Int {
        return R.layout.view_holder_field_input_mask
    }

    override fun getViewType(): Int {
        return fieldId
    }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldInputMask(view, compositeDisposable, callback)
    }

    override fun getHint(): String {
        return error
    }

    override fun isEditable(): Boolean {
        return content.isNotEmpty()
    }

    override fun isEnabled(): Boolean {
        return isVisible
    }

    override fun getValue2(): String {
        // A null verifier gives "". Otherwise the verifier's result for content is returned as is.
        return verifier?.invoke(content) ?: ""
    }
}
