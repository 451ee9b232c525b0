/*
 * Binds a FieldInputMask to a text row whose input is formatted by an input-mask
 * MaskedTextChangedListener. The watcher is kept across binds and rebuilt only when the field's
 * mask changes, and the old watcher is removed first so only one formats the text. User edits come
 * through the nested ValueListener without any debounce. It stores the extracted value in
 * boundField, checks it with the verifier, re-binds the holder and reports the previous content to
 * the callback.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class ViewHolderFieldInputMask(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?,
) : FieldBaseViewHolder(view) {

    val labelView: TextView = view.requireViewById(R.id.textViewLabel)
    val editText: EditText = view.requireViewById(R.id.editTextInput)
    val errorView: TextView = view.requireViewById(R.id.textViewError)
    /**
     * One listener per holder is shared by every watcher it creates, and it finds the current
     * field through boundField.
     */
    val valueListener = ValueListener(this)
    var maskWatcher: MaskedTextChangedListener? = null
    var boundField: FieldInputMask? = null

    override fun bind(fieldViewParam: FieldViewParam) {
        val logger = Timber.Forest
        logger.d("ViewHolderFieldInputMask onBind fieldId=${fieldViewParam.viewType}")
        if (fieldViewParam !is FieldInputMask) return

        boundField = fieldViewParam
        // mask watcher, recreated only when the mask changes
        val mask = fieldViewParam.mask
        // For example, when a recycled holder moves from a field with one mask to a field with
        // another, the watcher is replaced; if the mask is the same, the existing watcher stays.
        if (maskWatcher == null || maskWatcher!!.mask != mask) {
            if (maskWatcher != null) {
                editText.removeTextChangedListener(maskWatcher)
            }
            maskWatcher = MaskedTextChangedListener(mask, editText, valueListener)
            // boundField was just set to this parameter, so the fallback to false applies only
            // when rightToLeft itself yields null.
            maskWatcher?.rightToLeft = boundField?.rightToLeft ?: false
            editText.addTextChangedListener(maskWatcher)
            // The watcher also acts as the focus listener and replaces any focus listener set
            // earlier on editText.
            editText.onFocusChangeListener = maskWatcher
        }
        // label
        val label = fieldViewParam.header
        labelView.text = label
        labelView.visibility = if (label.isNotEmpty()) View.VISIBLE else View.GONE
        // input type
        val originalInputType = editText.inputType
        val newInputType = fieldViewParam.inputType
        if (originalInputType != newInputType) {
            editText.inputType = newInputType
        }
        // For the number class, only digits, space, minus, dot and slash are accepted. For any
        // other type, if a DigitsKeyListener is left over from an earlier numeric bind, setting
        // inputType again installs the key listener for that type.
        if (newInputType == InputType.TYPE_CLASS_NUMBER) {
            editText.keyListener = DigitsKeyListener.getInstance("0123456789 -./")
        } else if (editText.keyListener is DigitsKeyListener) {
            editText.inputType = newInputType
        }
        // text
        val content = editText.text.toString()
        // The watcher reformats the new text and reports its extracted value, which then equals
        // content and returns early in ValueListener.
        if (content != fieldViewParam.content) {
            editText.setText(fieldViewParam.content)
        }
        // hint
        var hint = fieldViewParam.hint
        if (hint.isEmpty()) {
            hint = itemView.context.getString(R.string.field_hint_default, label)
        }
        editText.hint = hint
        // enable
        val isEnable = fieldViewParam.isEnable
        editText.isFocusable = isEnable
        editText.isFocusableInTouchMode = isEnable
        editText.isEnabled = isEnable
        val textColor = ResourcesCompat.getColor(
            itemView.resources,
            if (isEnable) R.color.text else R.color.text_disable,
            null
        )
        editText.setTextColor(textColor)
        // Disabled takes precedence over error; here the background goes on the EditText itself.
        val background = if (!isEnable) {
            R.drawable.dr_bg_field_input_disabled
        } else if (fieldViewParam.error.isNotEmpty()) {
            R.drawable.dr_bg_field_input_focused_error
        } else {
            R.drawable.dr_bg_field_input_focused
        }
        editText.setBackgroundResource(background)
        // error
        val error = fieldViewParam.error
        errorView.text = error
        errorView.visibility = if (fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
        // item-level enable
        itemView.isEnabled = isEnable
    }

    class ValueListener(val holder: ViewHolderFieldInputMask) : MaskedTextChangedListener.ValueListener {

        @Suppress("UNUSED_PARAMETER")
        override fun onValueChanged(extractedValue: String, formattedValue: String) {
            val field = holder.boundField ?: return
            val id = field.fieldId
            val s = extractedValue
            val logger = Timber.Forest
            logger.d("${ValueListener::class.java.simpleName} textChanges fieldId=$id finalText=$s")
            val originalContent = field.content
            // Ends the cycle when bind's own setText makes the watcher report the same extracted
            // value.
            if (field.content == s) return

            logger.d("${ValueListener::class.java.simpleName} textChanges fieldId=$id call onContentChange")
            // content holds the extracted value, not the formatted text on screen.
            field.content = s
            field.error = field.verifier?.invoke(s) ?: ""
            // The new error reaches the background and error text through this re-bind.
            holder.bind(field)
            holder.callback?.onValueChanged(id, originalContent)
        }
    }
}
