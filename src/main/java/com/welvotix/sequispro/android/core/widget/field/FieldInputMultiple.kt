/*
 * Groups several InputField sub-fields into one row, builds the ViewHolderFieldInputMultiple for
 * it and checks the sub-fields together. value2 walks the list twice, first writing each
 * sub-field's verifier message into its error and then scanning those errors. Because value2
 * mutates the sub-fields, each read replaces any earlier error messages.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.text.InputType
import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldInputMultiple
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldInputMultiple(
    override val fieldId: Int,
    val isVisible: Boolean,
    val isEnable: Boolean,
    override var error: String,
    val listInputField: List<InputField>,
) : FieldViewParam(fieldId) {

    /**
     * Shorthand for a visible, enabled row with no error.
     */
    constructor(fieldId: Int, listInputField: List<InputField>) : this(
        fieldId = fieldId,
        isVisible = true,
        isEnable = true,
        error = "",
        listInputField = listInputField
    )

    override val itemViewType: Int get() {
        return R.layout.view_holder_field_input_multiple
    }

    override val viewType: Int get() {
        return fieldId
    }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldInputMultiple(view, compositeDisposable, callback)
    }


    override val isEditable: Boolean get() {
        // A row with no sub-fields is not editable, whatever their contents.
        return listInputField.isNotEmpty()
    }

    override val isEnabled: Boolean get() {
        return isVisible
    }

    // Runs each sub-field's verifier and stores its message; returns "error" if any sub-field failed.
    override val value2: String get() {
        var result = ""
        for (inputField in listInputField) {
            // Overwrites every sub-field's error on each read, so an earlier message is cleared
            // once the verifier returns an empty string, and a sub-field without a verifier is
            // always cleared.
            inputField.error = inputField.verifier?.invoke(inputField.content) ?: ""
        }
        if (listInputField.isNotEmpty()) {
            for (inputField in listInputField) {
                if (inputField.error.isNotEmpty()) {
                    // One failure is enough: with sub-fields whose verifiers return "" and
                    // "Required", the second sets result to "error" and the scan stops.
                    result = "error"
                    break
                }
            }
        }
        return result
    }

    /**
     * value2 writes only the error property of each sub-field, filling it from that sub-field's
     * verifier.
     */
    data class InputField(
        val subFieldId: Int,
        val header: String,
        var content: String,
        val hint: String = "",
        val inputType: Int = InputType.TYPE_CLASS_NUMBER,
        val maxLength: Int = 3,
        val inputFilter: ((String) -> String)? = null,
        val verifier: ((String) -> String)?,
        var error: String = "",
        val unit: String,
        val isEnable: Boolean = true,
    )
}
