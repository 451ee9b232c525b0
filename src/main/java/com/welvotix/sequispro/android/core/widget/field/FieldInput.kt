/*
 * Holds the settings and current text of a single-line input row and builds the
 * ViewHolderFieldInput that displays it. Only content and error are mutable, and the derived
 * getters read content on every access, so they reflect edits made after construction.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.text.InputType
import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldInput
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldInput(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    override var error: String = "",
    val hideForUXCam: Boolean = false,
    val header: String,
    var content: String = "",
    @JvmField val hint: String = "",
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val maxLength: Int = Integer.MAX_VALUE,
    val info: String = "",
    val verifier: ((String) -> String)? = null,
    val unit: String = "",
    val allowedChars: String = "",
) : FieldViewParam(fieldId) {
    override val itemViewType: Int get() {
        return R.layout.view_holder_field_input
    }

    override val viewType: Int get() {
        // Returns fieldId instead of a shared constant, so each field id gives a distinct view
        // type value.
        return fieldId
    }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldInput(view, compositeDisposable, callback)
    }


    override val isEditable: Boolean get() {
        return content.isNotEmpty()
    }

    override val isEnabled: Boolean get() {
        return isVisible
    }

    override val value2: String get() {
        // Gives the verifier's message for the current content, or an empty string when verifier
        // is null.
        return verifier?.invoke(content) ?: ""
    }
}
