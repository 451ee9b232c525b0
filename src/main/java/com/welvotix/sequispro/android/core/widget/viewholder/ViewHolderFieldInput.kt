/*
 * Binds a FieldInput to a single-line text row and writes the user's edits back into that field.
 * The constructor subscribes once to the EditText's text changes, debounced by 300 ms on the
 * computation scheduler and delivered on the main thread. Each settled text goes into whichever
 * field boundField holds, is checked by the field's verifier, is re-bound so the styling follows
 * the new error, and is reported to the callback. bind must run before any edit is recorded,
 * because text that arrives while boundField is null is dropped. The subscription is added to the
 * caller's CompositeDisposable, so the caller decides when it ends.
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
import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import com.welvotix.sequispro.android.core.usecase.UXCamUsecaseImpl
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ViewHolderFieldInput(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?,
) : FieldBaseViewHolder(view) {

    val labelView: TextView = view.requireViewById(R.id.textViewLabel)
    val editText: EditText = view.requireViewById(R.id.editTextInput)
    val inputContainer: View = view.requireViewById(R.id.inputContainer)
    val helperText: TextView = view.requireViewById(R.id.textViewInfo)
    val errorView: TextView = view.requireViewById(R.id.textViewError)
    val suffixView: TextView = view.requireViewById(R.id.textViewSuffix)
    /**
     * Set by bind and read by the text subscription, so a recycled holder writes edits into the
     * field it was bound to most recently.
     */
    var boundField: FieldInput? = null

    /**
     * Created only on first access, which happens only when a bound field has hideForUXCam set.
     */
    val uxCamLazy: Lazy<UXCamUsecase> = lazy { UXCamUsecaseImpl() }

    init {
        disposable.add(
            editText.textChanges()
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ charSequence ->
                    val logger = Timber.Forest
                    val finalText = charSequence.toString()
                    val field = boundField ?: return@subscribe
                    val id = field.fieldId
                    logger.d("ViewHolderFieldInput textChanges fieldId=$id finalText=$finalText")
                    val originalContent = field.content
                    // Text pushed in by bind's own setText equals the field's content, so it
                    // returns here and is not reported as a user edit.
                    if (field.content == finalText) return@subscribe

                    logger.d("ViewHolderFieldInput textChanges fieldId=$id call onContentChange")
                    field.content = finalText
                    // A missing verifier or a null result becomes an empty string, which bind
                    // treats as no error.
                    field.error = field.verifier?.invoke(finalText) ?: ""
                    // Re-binding redraws the background, suffix and error text for the new error;
                    // setText is skipped because the view text already equals content.
                    bind(field)
                    // The callback gets the previous content, while field.content already holds
                    // the new text.
                    callback?.onValueChanged(id, originalContent)
                }, { throwable ->
                    Timber.e(throwable)
                })
        )
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        val logger = Timber.Forest
        logger.d("ViewHolderFieldInput onBind fieldId=${fieldViewParam.viewType}")
        // Other parameter types are ignored, so boundField and the views keep their previous
        // state.
        if (fieldViewParam !is FieldInput) return

        boundField = fieldViewParam
        // label
        val label = fieldViewParam.header
        labelView.text = label
        labelView.visibility = if (label.isNotEmpty()) View.VISIBLE else View.GONE
        // helper text (info)
        val info = fieldViewParam.info
        helperText.text = info
        helperText.visibility = if (info.isNotEmpty()) View.VISIBLE else View.GONE
        // enable / background
        val isEnable = fieldViewParam.isEnable
        inputContainer.isFocusable = isEnable
        inputContainer.isFocusableInTouchMode = isEnable
        inputContainer.isEnabled = isEnable
        // Disabled comes first, so a disabled field that has an error still gets the disabled
        // background.
        val containerBackground = if (!isEnable) {
            R.drawable.dr_bg_field_input_disabled
        } else if (fieldViewParam.error.isNotEmpty()) {
            R.drawable.dr_bg_field_input_focused_error
        } else {
            R.drawable.dr_bg_field_input_focused
        }
        inputContainer.setBackgroundResource(containerBackground)
        // suffix
        val unit = fieldViewParam.unit
        suffixView.text = unit
        suffixView.visibility = if (unit.isNotEmpty()) View.VISIBLE else View.GONE
        // The error suffix is used only when the field is enabled and has an error, which matches
        // the container's rule.
        val suffixBackground = if (isEnable && fieldViewParam.error.isNotEmpty()) {
            R.drawable.dr_bg_field_suffix_error
        } else {
            R.drawable.dr_bg_field_suffix
        }
        suffixView.setBackgroundResource(suffixBackground)
        // input type
        val originalInputType = editText.inputType
        val newInputType = fieldViewParam.inputType
        if (originalInputType != newInputType) {
            editText.inputType = newInputType
        }
        // maxLength + allowedChars
        val lengthFilter = InputFilter.LengthFilter(fieldViewParam.maxLength)
        // Android applies the filters in array order, so the length limit runs before this
        // character check. An empty allowedChars places no restriction (null keeps the input as
        // typed).
        val allowedCharsFilter = object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                val allowedChars = (fieldViewParam as FieldInput).allowedChars
                if (source == null || allowedChars.isEmpty()) return null
                if (source is SpannableStringBuilder) {
                    // Walks backwards so each deletion does not shift the indices still to be
                    // visited; "a1b" with allowedChars "ab" checks 'b', then deletes '1', then
                    // keeps 'a', giving "ab".
                    for (i in end - 1 downTo start) {
                        if (!allowedChars.contains(source[i].toString())) {
                            source.delete(i, i + 1)
                        }
                    }
                    return source
                } else {
                    // For a source that cannot be edited in place, a new sequence is built from
                    // its allowed characters.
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
        // The filters are rebuilt on each bind so that the captured fieldViewParam is the field
        // currently shown.
        editText.filters = arrayOf(lengthFilter, allowedCharsFilter)
        // text
        val content = editText.text.toString()
        // Writing only when the text differs avoids replacing the text while the user types.
        if (content != fieldViewParam.content) {
            editText.setText(fieldViewParam.content)
        }
        // hint
        var hint = fieldViewParam.hint
        if (hint.isEmpty()) {
            // With no hint, the default string resource is formatted with the label.
            hint = itemView.context.getString(R.string.field_hint_default, label)
        }
        editText.hint = hint
        editText.isFocusable = isEnable
        editText.isFocusableInTouchMode = isEnable
        editText.isEnabled = isEnable
        val textColor = ResourcesCompat.getColor(
            itemView.resources,
            if (isEnable) R.color.text else R.color.text_disable,
            null
        )
        editText.setTextColor(textColor)
        // error
        val error = fieldViewParam.error
        errorView.text = error
        errorView.visibility = if (fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
        // item-level enable
        itemView.isEnabled = isEnable

        // uxcam
        if (fieldViewParam.hideForUXCam) {
            uxCamLazy.value.markSensitiveView(editText)
        }
    }

    companion object {

        const val DEFAULT_FLAGS = 0
    }
}
