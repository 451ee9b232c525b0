/*
 * Binds a FieldInputMultiline to a multi-line text row and writes the user's edits back into that
 * field. The constructor subscribes once to the EditText's text changes, debounced by 300 ms on
 * the computation scheduler and delivered on the main thread. Each settled text is stored in the
 * field held by boundField, checked by the verifier, re-bound, and reported to the callback along
 * with the content it replaced. Edits made before the first bind are dropped, and the caller's
 * CompositeDisposable owns the subscription.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ViewHolderFieldInputMultiline(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?,
) : FieldBaseViewHolder(view) {

    val labelView: TextView = view.requireViewById(R.id.textViewLabel)
    val editText: EditText = view.requireViewById(R.id.editTextInput)
    val errorView: TextView = view.requireViewById(R.id.textViewError)
    /**
     * Set by bind and read and changed by the text subscription; it is null until the first bind
     * of a FieldInputMultiline.
     */
    var boundField: FieldInputMultiline? = null

    init {
        disposable.add(
            editText.textChanges()
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ charSequence ->
                    val logger = Timber.Forest
                    val finalText = charSequence.toString()
                    // Text emitted before any bind is discarded.
                    val field = boundField ?: return@subscribe
                    val id = field.fieldId
                    logger.d("ViewHolderFieldInputMultiline textChanges fieldId=$id finalText=$finalText")
                    val originalContent = field.content
                    // This stops the loop with bind: after content is updated, the re-bind skips
                    // setText, and text that bind itself loads matches content and is ignored
                    // here.
                    if (field.content == finalText) return@subscribe

                    logger.d("ViewHolderFieldInputMultiline textChanges fieldId=$id call onContentChange")
                    field.content = finalText
                    // A missing verifier or a null result clears the error to an empty string.
                    field.error = field.verifier?.invoke(finalText) ?: ""
                    bind(field)
                    // The previous content is passed, and the new text is already in
                    // field.content.
                    callback?.onValueChanged(id, originalContent)
                }, { throwable ->
                    Timber.e(throwable)
                })
        )
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        val logger = Timber.Forest
        logger.d("ViewHolderFieldInputMultiline onBind fieldId=${fieldViewParam.viewType}")
        // Other parameter types leave the holder unchanged.
        if (fieldViewParam !is FieldInputMultiline) return

        boundField = fieldViewParam
        // label
        val label = fieldViewParam.header
        labelView.text = label
        labelView.visibility = if (label.isNotEmpty()) View.VISIBLE else View.GONE
        // maxLength + allowedChars
        val maxLengthFilter = InputFilter.LengthFilter(fieldViewParam.maxLength)
        // It runs after the length filter because filters apply in array order. An empty
        // allowedChars accepts everything by returning null.
        val allowedCharsFilter = object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                val allowedChars = (fieldViewParam as FieldInputMultiline).allowedChars
                if (source == null || allowedChars.isEmpty()) return null
                if (source is SpannableStringBuilder) {
                    // The backwards loop keeps the indices that remain valid while characters are
                    // deleted in place; "x-y" with allowedChars "xy" becomes "xy".
                    for (i in end - 1 downTo start) {
                        if (!allowedChars.contains(source[i].toString())) {
                            source.delete(i, i + 1)
                        }
                    }
                    return source
                } else {
                    // A source that cannot be edited is copied, keeping only the allowed
                    // characters.
                    val filtered = StringBuilder()
                    for (i in 0 until source.length) {
                        val char = source[i]
                        if (allowedChars.contains(char.toString())) {
                            filtered.append(char)
                        }
                    }
                    return filtered
                }
            }
        }
        // Rebuilt on each bind so the filter's captured field matches the field currently bound.
        editText.filters = arrayOf(maxLengthFilter, allowedCharsFilter)
        // text
        val content = editText.text.toString()
        // The text is replaced only when it differs from content, so a re-bind after a debounced
        // edit leaves the user's text alone.
        if (content != fieldViewParam.content) {
            editText.setText(fieldViewParam.content)
        }
        // hint
        var hint = fieldViewParam.hint
        // An empty hint falls back to the default resource formatted with the label.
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
        // Disabled wins over error, and error wins over the normal focused background.
        val background = if (!isEnable) {
            R.drawable.dr_bg_field_input_disabled
        } else if (fieldViewParam.error.isNotEmpty()) {
            R.drawable.dr_bg_field_input_focused_error
        } else {
            R.drawable.dr_bg_field_input_focused
        }
        editText.setBackgroundResource(background)
        // minLines
        editText.minLines = fieldViewParam.minLines
        // error
        val error = fieldViewParam.error
        // An empty error hides the error view, so a cleared verifier result removes the message.
        errorView.text = error
        errorView.visibility = if (fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
        // item-level enable
        itemView.isEnabled = isEnable
    }
}
